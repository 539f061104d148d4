package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The long value is the outstanding request count; Long.MIN_VALUE marks a cancelled subscription.
 */
public final class BackpressureSubscription2 extends AtomicLong implements Subscription {

    /** The subscriber. */
    public final Subscriber subscriber;

    /** The upstream MulticastProcessor. */
    public final MulticastProcessor parent;

    public long pending;

    public BackpressureSubscription2(Subscriber actual, MulticastProcessor parent) {
        this.subscriber = actual;
        this.parent = parent;
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            long r = BackpressureUtils.addCapped(this, n);
            // A cancelled subscription (MIN_VALUE) never triggers a drain, and neither does a
            // result of Long.MAX_VALUE.
            if (r != Long.MIN_VALUE && r != Long.MAX_VALUE) {
                parent.drain();
            }
        }
    }

    @Override
    public void cancel() {
        // first atomically check and set the current request amount to terminate
        if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
            // then tell the parent to remove this
            parent.remove(this);
        }
    }
}
