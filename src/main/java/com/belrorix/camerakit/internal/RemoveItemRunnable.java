/*
 * IoAction that removes one RunningStatistics key from the owning registry's items collection when
 * run.
 */
package com.belrorix.camerakit.internal;

public final class RemoveItemRunnable implements IoAction {

    public final ItemRegistry owner;
    public final RunningStatistics key;

    public RemoveItemRunnable(ItemRegistry owner, RunningStatistics key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        owner.items.remove(key);
    }

}
