/*
 * Shared stateless predicate that passes only NamedAction values. A null input fails the parameter
 * check.
 */
package com.belrorix.camerakit.internal;

public final class LensVariantFilter implements Predicate {
    public static final LensVariantFilter INSTANCE = new LensVariantFilter();

    @Override
    public final boolean test(Object obj) {
        ContentUriHolder holder = (ContentUriHolder) obj;
        Preconditions2.checkNotNullParameter(holder, "it");
        return holder instanceof NamedAction;
    }
}
