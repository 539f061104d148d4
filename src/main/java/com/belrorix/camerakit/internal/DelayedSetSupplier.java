/*
 * On each get, combines the held set with ObservableCombiner.combineAll, and checks the set for
 * null only at that point.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;

public final class DelayedSetSupplier implements Supplier2 {

    public DelayedSetSupplier(Set set) {
        this.delayedSet = set;
    }

    @Override
    public final Object get() {
        Set set = delayedSet;
        Preconditions2.checkNotNull(set, "$this_delayUntilSteaming");
        return ObservableCombiner.combineAll(set);
    }

    public final Set delayedSet;
}
