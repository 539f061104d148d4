/*
 * Task that, when run, passes the captured context and timestamp to the static
 * LensCoreContext.handleTimeout.
 */
package com.belrorix.camerakit.internal;

public final class DispatchRunnable4 implements Task2 {
    public final LensCoreContext owner;
    public final long timestamp;

    public DispatchRunnable4(LensCoreContext lensCoreContext, long timestamp) {
        this.owner = lensCoreContext;
        // The timestamp is the value given at construction, not the time at which run executes.
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        LensCoreContext.handleTimeout(this.owner, this.timestamp);
    }
}
