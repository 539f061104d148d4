package com.belrorix.camerakit.internal;

public final class RemoveAllFiltersTask implements Task2 {
    public final DefaultFilterApplicator2 applicator;

    public RemoveAllFiltersTask(DefaultFilterApplicator2 defaultFilterApplicator2) {
        this.applicator = defaultFilterApplicator2;
    }

    @Override
    public final void run() {
        DefaultFilterApplicator2 defaultFilterApplicator2 = this.applicator;
        Preconditions2.checkNotNull(defaultFilterApplicator2, "");
        defaultFilterApplicator2.filterStore.removeIf(AlwaysTruePredicate.INSTANCE);
    }
}
