/*
 * Deferred action that holds a registry and a statistics object, and removes that object from the
 * registry's callbacks only when run is called.
 */
package com.belrorix.camerakit.internal;

public final class ListenerRemover implements IoAction {

    public final CallbackRegistry owner;
    public final RunningStatistics callback;

    public ListenerRemover(CallbackRegistry registry, RunningStatistics statistics) {
        this.owner = registry;
        this.callback = statistics;
    }

    @Override
    public final void run() {
        this.owner.callbacks.remove(this.callback);
    }
}
