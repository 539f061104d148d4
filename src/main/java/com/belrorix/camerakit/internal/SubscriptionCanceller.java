/*
 * Cancels a holder's scheduled cancellable if it has neither started nor run, then clears the
 * holder's pending reference.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionCanceller implements Runnable {
    public final SubscriptionHolder holder;

    public SubscriptionCanceller(SubscriptionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        SubscriptionHolder holder = this.holder;
        ScheduledCancellable cancellable = holder.cancellable;
        if (cancellable != null) {
            RunOnceRunnable state = cancellable.state;
            // A task already started or finished is left alone, but pending is cleared below in
            // every case.
            if (!state.started && !state.ran) {
                cancellable.cancel();
            }
        }
        holder.pending = null;
    }
}
