/*
 * A Runnable2 that, when run, removes its one RunningStatistics listener from its ListenerOwner's
 * listeners collection; it keeps both references until then.
 */
package com.belrorix.camerakit.internal;

public final class ObserverRemover implements Runnable2 {
    public final ListenerOwner owner;
    public final RunningStatistics listener;

    public ObserverRemover(ListenerOwner owner, RunningStatistics listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.listeners.remove(listener);
    }

}
