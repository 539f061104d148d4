/*
 * Shared mapper that checks its Supplier2 input is not null and always returns EmptyResult.
 */
package com.belrorix.camerakit.internal;

public final class NoOpTransformer implements Mapper {
    public static final NoOpTransformer INSTANCE = new NoOpTransformer();

    @Override
    public final Object apply(Object obj) {
        Preconditions2.checkNotNull((Supplier2) obj, "it");
        return EmptyResult.INSTANCE;
    }
}
