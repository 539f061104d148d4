/*
 * Reactive-streams subscriber that forwards at most one item to an emitter-style downstream and
 * then stops. It requests a single item on subscribe. The done flag lets only one terminal outcome
 * through and sends late errors to ErrorReporter. Disposal and isDisposed both rely on upstream
 * being swapped for SubscriptionHelper.CANCELLED.
 */
package com.belrorix.camerakit.internal;

public final class BackpressureSubscriber3 implements Subscriber, Disposable {
    public final EmitterCallbacks downstream;
    public Subscription upstream;
    public boolean done;
    public long ratePerSecond;

    public BackpressureSubscriber3(EmitterCallbacks emitterCallbacks) {
        downstream = emitterCallbacks;
    }

    @Override
    public void dispose() {
        // Upstream is cancelled before the field is replaced; after that, isDisposed returns true.
        upstream.cancel();
        upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onComplete() {
        upstream = SubscriptionHelper.CANCELLED;
        // Once an item has been forwarded, done is already set, so downstream gets no onComplete.
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        // After an item or a terminal event, a second failure cannot reach downstream and is
        // reported globally instead.
        if (done) {
            ErrorReporter.report(th);
            return;
        }
        done = true;
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onError(th);
    }

    @Override
    public void onNext(Object obj) {
        if (done)
            return;
        // The counter starts at 0, so by default the first item is forwarded and upstream
        // cancelled. A nonzero value is bumped by one and that item dropped: from -2, two items
        // are dropped and the third is forwarded.
        if (ratePerSecond == 0L) {
            done = true;
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
            downstream.onNext(obj);
            return;
        }
        ratePerSecond++;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(upstream, subscription)) {
            upstream = subscription;
            // Downstream receives this object as its Disposable before anything is requested, so
            // it can dispose before any item arrives.
            downstream.onSubscribe(this);
            subscription.request(1L);
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream == SubscriptionHelper.CANCELLED;
    }
}
