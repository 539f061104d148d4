/*
 * Empties the filter store of the given DefaultLensCore when run, because removeIf with a
 * predicate that accepts every element removes them all.
 */
package com.belrorix.camerakit.internal;

public final class RemoveAllFiltersTask implements Task2 {
    public final DefaultLensCore applicator;

    public RemoveAllFiltersTask(DefaultLensCore defaultLensCore) {
        this.applicator = defaultLensCore;
    }

    @Override
    public final void run() {
        DefaultLensCore defaultLensCore = this.applicator;
        Preconditions2.checkNotNull(defaultLensCore, "");
        defaultLensCore.filterStore.removeIf(AlwaysTruePredicate.INSTANCE);
    }
}
