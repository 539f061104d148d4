/*
 * Connection-side observer for a replaying publish: each upstream event is recorded in the Subject
 * and then replayed to every registered ReplayInner. The inner list is a copy-on-write array held
 * in an AtomicReference. It is EMPTY when there are no inners and TERMINATED after completion,
 * error or dispose. current holds the active connection, and dispose clears it only if it still
 * points to this instance.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishObserver2 extends AtomicReference implements Observer, Disposable {

    public static final ReplayInner[] EMPTY = new ReplayInner[0];
    /**
     * A separate zero-length array from EMPTY; the code compares these by identity, so TERMINATED
     * marks the end state even though both arrays are empty.
     */
    public static final ReplayInner[] TERMINATED = new ReplayInner[0];
    public final Subject subject;
    public final AtomicReference current;
    public final AtomicReference observers;
    public final AtomicBoolean shouldConnect;
    /**
     * Plain, non-atomic flag set by the first terminal signal; after it is set, later onNext and
     * onComplete calls are ignored.
     */
    public boolean done;

    public PublishObserver2(Subject subject, AtomicReference current) {
        this.subject = subject;
        this.current = current;
        observers = new AtomicReference(EMPTY);
        shouldConnect = new AtomicBoolean();
    }

    @Override
    public final void dispose() {
        observers.set(TERMINATED);
        AtomicReference atomicReference;
        do {
            atomicReference = this.current;
            // Clears current only while it still points here; the loop retries while current
            // equals this and stops once another connection has replaced it.
            if (atomicReference.compareAndSet(this, null)) {
                break;
            }
        } while (atomicReference.get() == this);
        DisposableHelper.dispose((AtomicReference) this);
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        Subject subject = this.subject;
        // The terminal signal is recorded before any replay, and getAndSet installs TERMINATED so
        // no inner added later is missed.
        subject.complete();
        for (ReplayInner replayInner : (ReplayInner[]) observers.getAndSet(TERMINATED)) {
            subject.replay(replayInner);
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // A second terminal error goes to the global reporter instead of downstream.
            ErrorReporter.report(t);
            return;
        }
        done = true;
        Subject subject = this.subject;
        subject.error(t);
        for (ReplayInner replayInner : (ReplayInner[]) observers.getAndSet(TERMINATED)) {
            subject.replay(replayInner);
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (done) {
            return;
        }
        Subject subject = this.subject;
        subject.next(obj);
        for (ReplayInner replayInner : (ReplayInner[]) observers.get()) {
            subject.replay(replayInner);
        }
    }

    @Override
    public final void onSubscribe(Disposable value) {
        // setOnce accepts only the first upstream disposable, and inners registered before the
        // connection are replayed at this point.
        if (DisposableHelper.setOnce(this, value)) {
            for (ReplayInner replayInner : (ReplayInner[]) observers.get()) {
                this.subject.replay(replayInner);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.observers.get() == TERMINATED;
    }

    /**
     * Removes the first inner equal to replayInner through a copy-on-write compare-and-set,
     * retrying if another thread changed the array. For example, removing index 1 from [a, b, c]
     * copies a, then c, into a new array of length 2.
     */
    public final void remove(ReplayInner replayInner) {
        ReplayInner[] updated;
        int removed;
        do {
            AtomicReference atomicReference = this.observers;
            ReplayInner[] currentInners = (ReplayInner[]) atomicReference.get();
            int length = currentInners.length;
            // Returns at once for an empty array, which includes TERMINATED, and below when the
            // inner is not present.
            if (length == 0) {
                return;
            }
            int index = -1;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (currentInners[i].equals(replayInner)) {
                    index = i;
                    break;
                } else {
                    i++;
                }
            }
            removed = 0;
            if (index < 0) {
                return;
            }
            if (length == 1) {
                updated = EMPTY;
            } else {
                ReplayInner[] shrunk = new ReplayInner[length - 1];
                System.arraycopy(currentInners, 0, shrunk, 0, index);
                System.arraycopy(currentInners, index + 1, shrunk, index, (length - index) - 1);
                updated = shrunk;
            }
            do {
                if (atomicReference.compareAndSet(currentInners, updated)) {
                    removed = 1;
                    break;
                }
            } while (atomicReference.get() == currentInners);
        } while (removed == 0);
    }
}
