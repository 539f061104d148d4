/*
 * A Runnable2 that, when run, removes its one RunningStatistics listener from the listeners
 * collection of its LensTracker.
 */
package com.belrorix.camerakit.internal;

public final class DisposableRemover implements Runnable2 {
    public final LensTracker owner;
    public final RunningStatistics listener;

    public DisposableRemover(LensTracker owner, RunningStatistics listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.listeners.remove(listener);
    }

}
