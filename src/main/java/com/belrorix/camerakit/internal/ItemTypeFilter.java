/*
 * Stateless predicate, shared through INSTANCE, that keeps only LensAction items; a non-null input
 * that is not an AbstractProtoBase2 throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class ItemTypeFilter implements Predicate {
    public static final ItemTypeFilter INSTANCE = new ItemTypeFilter();

    public final boolean test(Object obj) {
        AbstractProtoBase2 item = (AbstractProtoBase2) obj;
        Preconditions2.checkNotNull(item, "it");
        return item instanceof LensAction;
    }
}
