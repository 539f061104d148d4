/*
 * Deferred action that removes the captured listener from the registry's listener collection;
 * nothing changes until run is called.
 */
package com.belrorix.camerakit.internal;

public final class RemoveListenerTask3 implements IoAction {
    public final ListenerRegistry registry;
    public final RunningStatistics listener;

    public RemoveListenerTask3(ListenerRegistry registry, RunningStatistics listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void run() {
        registry.listeners.remove(listener);
    }
}
