package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledFuture;

/**
 * Handle that pairs a RunOnceRunnable with its ScheduledFuture so both can be stopped together.
 */
public final class ScheduledCancellable {

    public final RunOnceRunnable state;
    public final ScheduledFuture future;

    public ScheduledCancellable(RunOnceRunnable state, ScheduledFuture scheduledFuture) {
        this.state = state;
        Checks.checkNotNull(scheduledFuture, "future");
        this.future = scheduledFuture;
    }

    public final void cancel() {
        // The shared ran flag is set first; cancel(false) then stops the future without
        // interrupting a task that is already running.
        this.state.ran = true;
        this.future.cancel(false);
    }
}
