/*
 * Discards any Result and returns EmptyPlaceholder.EMPTY. Null is rejected by the check, and a
 * non-Result throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class IgnoreResultMapper implements Mapper {
    public static final IgnoreResultMapper INSTANCE = new IgnoreResultMapper();

    @Override
    public final Object apply(Object obj) {
        Result it = (Result) obj;
        Preconditions2.checkNotNullParameter(it, "it");
        return EmptyPlaceholder.EMPTY;
    }
}
