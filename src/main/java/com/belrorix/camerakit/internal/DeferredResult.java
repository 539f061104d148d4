/*
 * Holds one pipeline status that can be set only once, under a lock. The first setResult notifies
 * the session's status listener only when no waiters are registered, and any later call returns
 * without effect.
 */
package com.belrorix.camerakit.internal;

import java.util.HashSet;

public final class DeferredResult {
    public final LensSession dispatcher;
    public final Object lock = new Object();
    public PipelineStatus status;
    public HashSet waiters = new HashSet();

    public DeferredResult(LensSession session) {
        this.dispatcher = session;
    }

    public final void setResult(PipelineStatus newStatus) {
        boolean empty;
        synchronized (this.lock) {
            if (this.status == null) {
                this.status = newStatus;
                empty = this.waiters.isEmpty();
            } else {
                return;
            }
        }
        // The listener is called outside the synchronized block, so its callback never runs while
        // the lock is held.
        if (empty) {
            this.dispatcher.statusListener.onStatus(newStatus);
        }
    }
}
