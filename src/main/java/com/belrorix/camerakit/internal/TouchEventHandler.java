/*
 * Starts a subscription on a position subject for each emitted position and keeps the current
 * subscription in a disposable holder. emitPosition starts a new subscription only when the
 * tracked one is not still active. getSubscriber clears the tracked subscription and returns the
 * holder itself. onTouch only checks its argument.
 */
package com.belrorix.camerakit.internal;

import android.view.MotionEvent;

public final class TouchEventHandler implements TouchCallback, ObservableProvider {

    public final PositionSubject subject;
    public final DisposableHolder state;

    @Override
    public final void onTouch(MotionEvent event) {
        Preconditions2.checkNotNullParameter(event, "event");
    }

    @Override
    public final Disposable getSubscriber() {
        DisposableHolder state = this.state;
        // Setting null empties the holder, so the next emitPosition finds no active subscription
        // and goes ahead.
        DisposableHelper.set(state.reference, null);
        return state;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final void emitPosition(float x, float y) {
        DisposableHolder state = this.state;
        Disposable current = (Disposable) state.reference.get();
        // A disposed holder is treated the same as the empty placeholder.
        Disposable active = current == DisposableHelper.DISPOSED
            ? (Disposable) EmptyQueueDisposable.INSTANCE
            : current;
        // Only one emission runs at a time; skip while the previous one is still active.
        if (active == null || !active.o()) {
            Position position = new Position(x, y);
            PositionSubject subject = this.subject;
            // getClass here serves only as a null check on the subject.
            subject.getClass();
            Disposable subscription = new ObservableMap(subject, position).subscribe(Functions.EMPTY_CONSUMER, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            // Records the new subscription so the next emission can see whether it is still
            // active.
            DisposableHelper.set(state.reference, subscription);
        }
    }

    public TouchEventHandler(PositionSubject subject) {
        this.subject = subject;
        // Starts from the empty placeholder rather than null.
        this.state = new DisposableHolder(EmptyQueueDisposable.INSTANCE);
    }
}
