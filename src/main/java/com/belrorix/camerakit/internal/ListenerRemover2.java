/*
 * An action that, when run, removes its one RunningStatistics from the owner's listeners
 * collection.
 */
package com.belrorix.camerakit.internal;

public final class ListenerRemover2 implements IoAction {
    public final ListenerHolder owner;
    public final RunningStatistics listener;

    @Override
    public final void run() {
        this.owner.listeners.remove(this.listener);
    }

    public ListenerRemover2(ListenerHolder owner, RunningStatistics listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
