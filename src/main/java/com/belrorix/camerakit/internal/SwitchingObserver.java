/*
 * Helper for a RefCountObservable that holds a disposable resource, acts as the parent's timeout
 * task, and resets the parent's source when its next flag is set.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchingObserver extends AtomicReference<Disposable> implements Runnable, Consumer3 {

    public final RefCountObservable parent;

    public long index;

    public boolean once;
    public boolean next;

    public TimerDisposable emitter;

    public SwitchingObserver(RefCountObservable parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Object resource) {
        // Replaces the held disposable without disposing the previous one.
        DisposableHelper.replace(this, (Disposable) resource);
        // The parent's monitor guards next and the reset, so they are read and performed together
        // with the parent's own locked work.
        synchronized (parent) {
            if (next) {
                parent.source.reset();
            }
        }
    }

    @Override
    public void run() {
        // Runs as a scheduled task and hands this object back to the parent's timeout handling.
        parent.timeout(this);
    }
}
