/*
 * Shared predicate that passes only PrimaryItem or SecondaryItem instances; a null item fails the
 * not-null check.
 */
package com.belrorix.camerakit.internal;

public final class SupportedTypeFilter implements Predicate {
    public static final SupportedTypeFilter INSTANCE = new SupportedTypeFilter();

    @Override
    public final boolean test(Object obj) {
        FilterableItem item = (FilterableItem) obj;
        Preconditions2.checkNotNull(item, "it");
        return (item instanceof PrimaryItem) || (item instanceof SecondaryItem);
    }
}
