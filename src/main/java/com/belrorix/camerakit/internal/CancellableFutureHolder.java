/*
 * Holds a scheduled future under a shared lock. If cancelled is already set when setFuture runs,
 * the future is cancelled without interruption instead of stored.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledFuture;

public final class CancellableFutureHolder {
    public final Object lock;
    public ScheduledFuture future;
    public boolean cancelled;

    public CancellableFutureHolder(Object obj) {
        this.lock = obj;
    }

    public final void setFuture(ScheduledFuture scheduledFuture) {
        boolean z;
        synchronized (this.lock) {
            z = this.cancelled;
            if (!z) {
                this.future = scheduledFuture;
            }
        }
        // The cancel call runs after the lock is released.
        if (z) {
            scheduledFuture.cancel(false);
        }
    }
}
