/*
 * Wraps a TransportCallback and holds its callbacks as Runnables in the pending list until started
 * is true. After that point, callbacks go straight to the delegate. The onComplete and onMessage
 * methods skip the lock when started is already set. The onError and onRequest methods always go
 * through runOrQueue.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

public final class DeferredObserver implements TransportCallback {

    public final TransportCallback delegate;

    public List pending = new ArrayList();
    /**
     * The field is volatile so that the unlocked reads in onComplete and onMessage see a value
     * written by another thread.
     */
    public volatile boolean started;

    public DeferredObserver(TransportCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onComplete() {
        // This unlocked check is only a fast path; if it sees false, runOrQueue checks the flag
        // again under the lock before queuing.
        if (started) {
            delegate.onComplete();
        } else {
            runOrQueue(new DelegatingRunnable(this));
        }
    }

    @Override
    public final void onError(Metadata metadata) {
        runOrQueue(new DispatchTask2(this, metadata));
    }

    @Override
    public final void onMessage(MessageBatch messageBatch) {
        if (started) {
            delegate.onMessage(messageBatch);
        } else {
            runOrQueue(new MessageDispatchTask(this, messageBatch));
        }
    }

    @Override
    public final void onRequest(PipelineStatus pipelineStatus, TransportContext transportContext, Metadata metadata) {
        runOrQueue(new CallbackTask(this, pipelineStatus, transportContext, metadata));
    }

    // Queues the task until started, afterwards runs it outside the lock.
    public final void runOrQueue(Runnable runnable) {
        // The flag check and the add share one lock, so no task can be appended to pending based
        // on a stale reading of started.
        synchronized (this) {
            if (!started) {
                pending.add(runnable);
                return;
            }
        }
        // The delegate runs without the monitor held, so a slow or re-entrant callback does not
        // block other threads that are queuing.
        runnable.run();
    }
}
