/*
 * Runnable that, when run, updates the collector's filterStore with a HashSetContainsFunction
 * built over the stored set.
 */
package com.belrorix.camerakit.internal;

import java.util.HashSet;

public final class CollectTask implements Runnable {
    public final DefaultLensCore collector;
    /**
     * Stored as given, so changes made to the set before run are seen when the function is built.
     */
    public final HashSet items;

    public CollectTask(DefaultLensCore defaultLensCore, HashSet hashSet) {
        this.collector = defaultLensCore;
        this.items = hashSet;
    }

    @Override
    public final void run() {
        this.collector.filterStore.update(new HashSetContainsFunction(this.items));
    }
}
