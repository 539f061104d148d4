/*
 * Runnable that flushes the owning participant's flusher each time it runs.
 */
package com.belrorix.camerakit.internal;

public final class FlushTask implements Runnable {
    public final Participant owner;

    public FlushTask(Participant owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.flusher.flush();
    }
}
