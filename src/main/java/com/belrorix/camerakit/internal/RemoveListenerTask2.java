/*
 * IoAction that, when run, removes its RunningStatistics from registry.listeners; the collection
 * is read at run time, not at construction.
 */
package com.belrorix.camerakit.internal;

public final class RemoveListenerTask2 implements IoAction {
    public final ListenerRegistry registry;
    public final RunningStatistics listener;

    public RemoveListenerTask2(ListenerRegistry registry, RunningStatistics listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override // com.belrorix.camerakit.internal.IoAction
    public final void run() {
        ListenerRegistry registry = this.registry;
        RunningStatistics listener = this.listener;
        registry.listeners.remove(listener);
    }
}
