/*
 * Inner observer of a switch-latest operator: each value it receives is stored in the volatile
 * value field before the parent drains. The AtomicReference it extends holds its own subscription,
 * which is set once in onSubscribe. On error it acts only while it is still the parent's active
 * inner.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueSubscriber extends AtomicReference implements SingleObserver {
    public final SwitchLatestObserver parent;
    public volatile Object value;

    public LatestValueSubscriber(SwitchLatestObserver parent) {
        this.parent = parent;
    }

    @Override
    public final void onError(Throwable th) {
        SwitchLatestObserver observer = this.parent;
        AtomicReference atomicReference = observer.active;
        boolean removed;
        // Clears parent.active only while it still points to this inner; if another inner has
        // taken its place, the loop ends with removed false.
        while (true) {
            if (atomicReference.compareAndSet(this, null)) {
                removed = true;
                break;
            }
            if (atomicReference.get() != this) {
                removed = false;
                break;
            }
        }
        if (removed) {
            if (observer.errors.tryAdd(th)) {
                observer.upstream.dispose();
                // Swapping in CANCELLED blocks later inners, and the previous inner is disposed
                // unless it was absent or already CANCELLED.
                LatestValueSubscriber cancelled = SwitchLatestObserver.CANCELLED;
                LatestValueSubscriber previous = (LatestValueSubscriber) observer.active.getAndSet(cancelled);
                if (previous != null && previous != cancelled) {
                    DisposableHelper.dispose(previous);
                }
                observer.drain();
            }
        } else {
            // Errors from an inner that is no longer active go to the global reporter.
            ErrorReporter.report(th);
        }
    }

    @Override
    public final void onNext(Object obj) {
        this.value = obj;
        this.parent.drain();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }
}
