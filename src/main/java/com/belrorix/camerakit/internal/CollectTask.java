package com.belrorix.camerakit.internal;

import java.util.HashSet;

public final class CollectTask implements Runnable {
    public final DefaultFilterApplicator2 collector;
    public final HashSet items;

    public CollectTask(DefaultFilterApplicator2 defaultFilterApplicator2, HashSet hashSet) {
        this.collector = defaultFilterApplicator2;
        this.items = hashSet;
    }

    @Override
    public final void run() {
        // Replaces the filter store state with a membership test on items.
        this.collector.filterStore.update(new HashSetContainsFunction(this.items));
    }
}
