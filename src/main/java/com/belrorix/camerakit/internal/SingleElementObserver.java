/*
 * Subscriber that expects at most one upstream item. It requests everything, keeps the first item,
 * and fails and cancels upstream if a second one arrives. On completion it emits the kept item;
 * with no item it errors with NoSuchElementException when defaultIfEmpty is true and completes
 * otherwise. The done flag ensures each terminal signal is sent once, and any later error goes to
 * ErrorReporter.
 */
package com.belrorix.camerakit.internal;

import java.util.NoSuchElementException;

public final class SingleElementObserver extends BufferedSubscription2 implements Subscriber {
    public Subscription upstream;
    public boolean done;
    public final boolean defaultIfEmpty;

    @Override
    public final void onNext(Object obj) {
        if (this.done) {
            return;
        }
        // A second item, for example 1 followed by 2, cancels upstream and fails with
        // IllegalArgumentException instead of emitting either value.
        if (this.item != null) {
            this.done = true;
            this.upstream.cancel();
            actual.onError(new IllegalArgumentException("Sequence contains more than one element!"));
        } else {
            this.item = obj;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // An error after a terminal event cannot go downstream again, so it is reported globally
        // instead.
        if (done) {
            ErrorReporter.report(th);
            return;
        }
        done = true;
        actual.onError(th);
    }

    @Override
    public final void onComplete() {
        Object obj;
        if (!done) {
            done = true;
            obj = item;
            // The item is cleared before delivery so a later cancel finds nothing to drop.
            item = null;
            if (obj == null) {
                obj = null;
            }

            if (obj == null) {
                // A true flag turns an empty sequence into an error; false completes it empty.
                if (defaultIfEmpty) {
                    actual.onError(new NoSuchElementException());
                } else {
                    actual.onComplete();
                }
            } else {
                offerValue(obj);
            }
        }
    }

    public SingleElementObserver(Subscriber subscriber, boolean z) {
        super(subscriber);
        this.defaultIfEmpty = z;
    }

    @Override
    public final void cancel() {
        set(4);
        // Cancel drops any held item and cancels upstream.
        item = null;
        upstream.cancel();
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        if (SubscriptionHelper.validate(upstream, subscription)) {
            upstream = subscription;
            actual.onSubscribe(this);
            // Requests Long.MAX_VALUE because a second item must still be observed to detect a
            // duplicate.
            subscription.request(Long.MAX_VALUE);
        }
    }
}
