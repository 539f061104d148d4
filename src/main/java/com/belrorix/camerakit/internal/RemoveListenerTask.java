/*
 * IO action that removes one RunningStatistics listener from the registry's listeners collection
 * only when it is run, not when it is created.
 */
package com.belrorix.camerakit.internal;

public final class RemoveListenerTask implements IoAction {
    public final ListenerRegistry listeners;
    public final RunningStatistics listener;

    public RemoveListenerTask(ListenerRegistry listeners, RunningStatistics listener) {
        this.listeners = listeners;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listeners.listeners.remove(this.listener);
    }
}
