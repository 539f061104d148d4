/*
 * Removes a set of entries from a LensSetStore, publishes Empty on the store's updates once
 * nothing remains, then tells the callback whether the removed set was non-empty.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;

public final class RemovedSetHandler extends LambdaBase implements Function12 {

    public final LensSetStore store;

    public final Function12 callback;

    public RemovedSetHandler(LensSetStore store, Function12 callback) {
        super(1);
        this.store = store;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Set removed = (Set) obj;
        Preconditions2.checkNotNull(removed, "removed");
        LensSetStore.removeAll(store, removed);
        if (store.getItems().isEmpty()) {
            store.updates.publish(Empty.INSTANCE);
        }
        // For example, an empty set reports false, yet Empty is still published if the store was
        // already empty.
        Boolean valueOf = !removed.isEmpty();
        callback.invoke(valueOf);
        return UnitValue.INSTANCE;
    }
}
