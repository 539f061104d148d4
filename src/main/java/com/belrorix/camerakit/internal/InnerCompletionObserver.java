/*
 * Observer for the current inner completable of a switching parent. It finishes the parent when it
 * completes after the outer sequence is done. On error it cancels the outer sequence and disposes
 * any other inner. The inherited reference holds this observer's own subscription.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerCompletionObserver extends AtomicReference implements CompletableObserver {
    public final SwitchCompletableParent parent;

    public InnerCompletionObserver(SwitchCompletableParent parentObserver) {
        this.parent = parentObserver;
    }

    @Override
    public void onComplete() {
        SwitchCompletableParent em2 = this.parent;
        AtomicReference atomRef = em2.inner;
        boolean isDifferent = false;
        // Clear the parent's inner reference only while it still points at this observer
        for (;;) {
            if (atomRef.compareAndSet(this, null)) {
                isDifferent = true;
                break;
            }
            if (atomRef.get() != this) {
                break;
            }
        }
        if (isDifferent) {
            // Finishing needs the outer sequence to be done and no inner to be running, and
            // deliverTo then hands the collected error state to downstream.
            boolean shouldLogError = em2.done;
            if (shouldLogError) {
                ErrorCollector tracker = em2.errors;
                tracker.deliverTo(em2.downstream);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        SwitchCompletableParent errorObject = this.parent;
        AtomicReference idRef = errorObject.inner;

        boolean isActive = false;
        for (;;) {
            if (idRef.compareAndSet(this, null)) {
                isActive = true;
                break;
            }
            if (idRef.get() != this) {
                break;
            }
        }

        if (isActive) {
            ErrorCollector validationTracker = errorObject.errors;
            // The switch shuts down only when addError accepts the error: upstream is cancelled,
            // the inner slot is sealed and downstream is told.
            if (validationTracker.addError(e)) {
                errorObject.upstream.cancel();

                AtomicReference atomTarget = errorObject.inner;
                InnerCompletionObserver fixedDisposable = SwitchCompletableParent.DISPOSED_INNER;

                // Swapping in the shared disposed marker shuts out later inners. An earlier real
                // inner is disposed, but the marker itself never is.
                InnerCompletionObserver retrieved = (InnerCompletionObserver) atomTarget.getAndSet(fixedDisposable);
                if (retrieved != null) {
                    if (retrieved != fixedDisposable) {
                        DisposableResources.dispose(retrieved);
                    }
                }

                validationTracker.deliverTo(errorObject.downstream);
            }
        } else {
            // An error from a stale observer cannot reach downstream, so it goes to the global
            // hooks.
            ErrorHooks.report(e);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableResources.setOnce(this, d);
    }
}
