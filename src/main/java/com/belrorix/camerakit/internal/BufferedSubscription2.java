/*
 * Single-value subscription that hands one buffered item to one subscriber and then completes it.
 * The producer's offer and the subscriber's request are coordinated through an atomic state
 * integer, and whichever side arrives second does the delivery. offerValue stores the item and
 * moves to 1 if no request has come yet. request moves to 2 if no value has come yet. In fused
 * mode the subscriber pulls the item with poll after a null onNext signal.
 */
package com.belrorix.camerakit.internal;

// States: 0 idle, 1 value waiting for request, 2 request waiting for value, 3 delivered,
// 4 cancelled, 8 fused, 16 fused value ready, 32 fused value taken or cleared.
public class BufferedSubscription2 extends AtomicIntegerBase {
    public final Subscriber actual;
    public Object item;

    public BufferedSubscription2(Subscriber subscriber) {
        this.actual = subscriber;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.item = null;
    }

    @Override
    public void cancel() {
        set(4);
        this.item = null;
    }

    @Override
    public final boolean isEmpty() {
        // Only state 16 means an item is ready to be polled.
        return get() != 16;
    }

    @Override
    public final Object poll() {
        if (get() != 16) {
            return null;
        }
        // Moving to 32 before reading the item makes a second poll return null.
        lazySet(32);
        Object obj = this.item;
        this.item = null;
        return obj;
    }

    @Override
    public final int requestFusion(int i) {
        // Enters fused mode whatever mode is asked for and always reports 2 back.
        lazySet(8);
        return 2;
    }

    @Override
    public final void request(long j) {
        // If the validator rejects the amount, the method returns without changing state.
        if (RequestValidator.validate(j)) {
            // From state 0 the loop retries until it records the request as state 2, or until it
            // sees state 1 and delivers.
            do {
                int i = get();
                // The mask is zero only for states 0 and 1; for example, state 2 & -2 is 2, so a
                // repeated request, a finished delivery or a cancel all return here.
                if ((i & -2) == 0) {
                    if (i == 1) {
                        // The compare-and-set guards against a concurrent cancel; if it fails, the
                        // method returns without retrying.
                        if (compareAndSet(1, 3)) {
                            Object obj = this.item;
                            if (obj != null) {
                                this.item = null;
                                Subscriber subscriber2 = this.actual;
                                subscriber2.onNext(obj);
                                // Completion is skipped if the subscriber cancelled during onNext.
                                if (get() != 4) {
                                    subscriber2.onComplete();
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            } while (!compareAndSet(0, 2));
        }
    }

    public final void emit(Object value) {
        offerValue(value);
    }

    public final void offerValue(Object obj) {
        int state = get();
        do {
            Subscriber subscriber2 = this.actual;
            // In fused mode the item is parked for poll, and onNext(null) only signals that it is
            // available.
            if (state == 8) {
                this.item = obj;
                lazySet(16);
                subscriber2.onNext(null);
                if (get() != 4) {
                    subscriber2.onComplete();
                }
                return;
            }
            // Drops the value in every state except 0 and 2; for example, 1 already holds an item,
            // 3 has delivered and 4 is cancelled.
            if ((state & ~2) != 0) {
                return;
            }
            if (state == 2) {
                // A request is already waiting, so the value is delivered directly without
                // buffering.
                lazySet(3);
                subscriber2.onNext(obj);
                if (get() != 4) {
                    subscriber2.onComplete();
                }
                return;
            }
            // The item is stored before the compare-and-set, so request sees it once the state
            // reads 1.
            this.item = obj;
            if (compareAndSet(0, 1)) {
                return;
            }
            // If the compare-and-set fails, the state is re-read and the loop retries; a cancel
            // ends the loop and the stored item is released.
            state = get();
        } while (state != 4);
        this.item = null;
    }
}
