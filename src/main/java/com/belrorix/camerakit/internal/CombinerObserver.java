/*
 * Inner single observer for a switch-map: it stores a success value and asks the parent to drain.
 * On error it first removes itself as the parent's current inner. The AtomicReference it extends
 * holds its own subscription, which is set once.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CombinerObserver extends AtomicReference implements SingleObserver {
    public final SwitchMapMainObserver parent;
    /**
     * Volatile so the draining thread sees the value written here.
     */
    public volatile Object value;

    public CombinerObserver(SwitchMapMainObserver mainObserver) {
        this.parent = mainObserver;
    }

    @Override // com.belrorix.camerakit.internal.Observer2
    public final void onSubscribe(Disposable disposable) {
        DisposableRefs.setOnce(this, disposable);
    }

    @Override // com.belrorix.camerakit.internal.Observer2
    public final void onNext(Object obj) {
        this.value = obj;
        this.parent.drain();
    }

    @Override // com.belrorix.camerakit.internal.Observer2
    public final void onError(Throwable th) {
        SwitchMapMainObserver parent = this.parent;
        CombinerObserver combinerObserver = SwitchMapMainObserver.INNER_DISPOSED;

        // Stays true only if this observer was still the current inner and got cleared; a replaced
        // inner's error is stale and only reported globally.
        boolean z = true;
        while (true) {
            if (parent.inner.compareAndSet(this, null)) {
                break;
            } else if (parent.inner.get() != this) {
                z = false;
                break;
            }
        }
        if (!z) {
            ErrorReporter.report(th);
        } else if (parent.errors.tryAddThrowable(th)) {
            parent.upstream.dispose();
            CombinerObserver andSet = (CombinerObserver) parent.inner.getAndSet(combinerObserver);
            if (andSet != null && andSet != combinerObserver) {
                DisposableRefs.dispose(andSet);
            }
            parent.drain();
        }
    }
}
