/*
 * Deferred action that, when run, removes its RunningStatistics item from the listeners of a
 * RemoveFilterByIdOperation.
 */
package com.belrorix.camerakit.internal;

public final class RemoveFromSetTask implements IoAction {
    public final RemoveFilterByIdOperation set;
    public final RunningStatistics item;

    public RemoveFromSetTask(RemoveFilterByIdOperation set, RunningStatistics item) {
        this.set = set;
        this.item = item;
    }

    @Override
    public final void run() {
        set.listeners.remove(item);
    }
}
