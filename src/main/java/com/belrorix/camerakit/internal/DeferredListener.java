/*
 * Wraps a ResultObserver and holds back callbacks until the listener is marked completed. Before
 * that point, each callback is stored as a runnable in pendingRunnables; afterwards it goes
 * straight to the delegate. The completed flag is volatile so the fast paths can read it without
 * locking, while runOrDefer rechecks it under the instance monitor before queueing.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

public final class DeferredListener extends ResultObserver {

    /**
     * Once true, onStart, onError and onNext skip the queue and call the delegate directly.
     */
    public volatile boolean completed;

    // Calls queued until the listener is completed
    public List pendingRunnables = new ArrayList<>();

    public final ResultObserver delegate;

    public DeferredListener(ResultObserver delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onStart() {
        if (this.completed) {
            this.delegate.onStart();
        } else {
            this.runOrDefer(new OnStartRunnable(this));
        }
    }

    @Override
    public final void onSubscribe(PipelineStatus status, Metadata tGetter) {
        // Unlike the other callbacks, this one always goes through runOrDefer, whether or not the
        // listener is completed.
        this.runOrDefer(new DispatchRunnable2(this, status, tGetter));
    }

    @Override
    public final void onError(Metadata info) {
        if (this.completed) {
            this.delegate.onError(info);
        } else {
            this.runOrDefer(new OnErrorRunnable(this, info));
        }
    }

    @Override
    public final void onNext(Object response) {
        if (this.completed) {
            this.delegate.onNext(response);
        } else {
            this.runOrDefer(new OnNextRunnable(this, response));
        }
    }

    /**
     * The flag is rechecked under the monitor, so a runnable is only queued while completed reads
     * false under that lock. Otherwise the runnable runs on the caller's thread, outside the lock.
     */
    public final void runOrDefer(Runnable runnable) {
        synchronized (this) {
            if (!this.completed) {
                this.pendingRunnables.add(runnable);
                return;
            }
        }

        runnable.run();
    }
}
