/*
 * Forwards items downstream while counting them. On error it reports that count, asks the draining
 * subscriber for one more signal and hands the error to the error consumer instead of downstream.
 * Completion and cancellation both cancel the draining subscriber's subscription.
 */
package com.belrorix.camerakit.internal;

public final class CountingSubscriber extends BackpressureSubscription implements Subscriber {
    /**
     * Items received since the last error; it is reset to zero when handed to produced.
     */
    public long count;
    public final SerializedSubscriber downstream;
    public final ErrorConsumer errorConsumer;
    public final DrainingSubscriber counters;

    public CountingSubscriber(SerializedSubscriber serializedSubscriber, ErrorConsumer errorConsumer, DrainingSubscriber drainingSubscriber) {
        this.downstream = serializedSubscriber;
        this.errorConsumer = errorConsumer;
        this.counters = drainingSubscriber;
    }

    @Override
    public final void onError(Throwable th) {
        // Detaches the failed upstream first, so later requests do not reach it.
        setSubscription(EmptySubscription.INSTANCE);
        long produced = this.count;
        // Zero is skipped so produced is not called needlessly; after 3 items, produced(3) runs
        // and count returns to 0.
        if (produced != 0) {
            this.count = 0;
            produced(produced);
        }
        DrainingSubscriber counters = this.counters;
        // Requests exactly one item from the draining subscriber, deferred if its subscription is
        // not set yet.
        SubscriptionHelper.deferredRequest(counters.subscription, counters.requested, 1L);
        // The error goes to the consumer rather than downstream, so downstream receives no error
        // here.
        this.errorConsumer.onNext(th);
    }

    @Override
    public final void onComplete() {
        SubscriptionHelper.cancel(this.counters.subscription);
        this.downstream.onComplete();
    }

    @Override
    public final void onNext(Object obj) {
        this.count++;
        this.downstream.onNext(obj);
    }

    @Override
    public final void cancel() {
        super.cancel();
        SubscriptionHelper.cancel(this.counters.subscription);
    }
}
