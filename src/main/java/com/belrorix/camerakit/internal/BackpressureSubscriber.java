/*
 * Relays upstream signals to a downstream subscriber while enforcing downstream demand, which it
 * keeps in the counter inherited from AtomicLong. On subscription it asks upstream for unbounded
 * items. It forwards each item only while demand is nonzero, lowering demand by one per item. With
 * zero demand the item is not delivered. The done flag makes terminal signals one-shot, so later
 * items are ignored and later errors go to ErrorReporter instead of downstream.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureSubscriber extends AtomicLong implements Subscriber, Subscription {

    public final Subscriber downstream;
    public final ObserverSubscriber2 filter;
    public Subscription upstream;
    public boolean done;

    public BackpressureSubscriber(Subscriber downstream, ObserverSubscriber2 filter) {
        this.downstream = downstream;
        this.filter = filter;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // validate rejects a second subscription, so upstream is set once; downstream receives
        // this object, so its request and cancel calls pass through here.
        if (SubscriptionHelper.validate(upstream, subscription)) {
            upstream = subscription;
            downstream.onSubscribe(this);
            // Upstream is asked for everything because demand is enforced locally in onNext rather
            // than passed upstream.
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(Object observer) {
        if (done) {
            return;
        }

        // get() is the outstanding downstream demand; e.g. after request(2), two items pass and a
        // third finds zero.
        if (get() != 0) {
            downstream.onNext(observer);
            BackpressureUtils.produced(this, 1L);
        } else {
            // With zero demand and a null filter, the raised NullPointerException is reported,
            // upstream is cancelled and the stream ends with that error.
            try {
                if (filter == null) {
                    throw null;
                }
            } catch (Throwable throwable) {
                ErrorReporter.report(throwable);
                upstream.cancel();
                onError(throwable);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (done) {
            ErrorReporter.report(throwable);
            return;
        }
        done = true;
        downstream.onError(throwable);
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validateRequest(n)) {
            // Adds n to the demand counter through a capped add rather than a plain one.
            BackpressureUtils.getAndAddCapped(this, n);
        }
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }
}
