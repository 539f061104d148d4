/*
 * Relays items from an upstream subscription to a downstream subscriber, collecting errors in a
 * TerminationState that emits the final signal. Requests pass through deferredRequest on the
 * upstream reference and requested counter, and onSubscribe stores the subscription with
 * deferredSetOnce on the same pair. onError and onComplete both cancel innerSubscriber before
 * anything else.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

// The inherited counter serializes emissions against terminal signals.
public final class SerialDrainSubscriber extends AtomicInteger implements Subscriber, Subscription {

    public final Subscriber downstream;
    public final AtomicLong requested;
    public final AtomicReference upstream;
    public final SubscriberRef innerSubscriber;
    public final TerminationState errors;

    @Override
    public final void onNext(Object obj) {
        // An item is emitted only if the counter is 0 and this call moves it to 1; otherwise it is
        // not passed on. Example: onComplete during emission raises the count from 1 to 2,
        // decrementAndGet then gives 1, and this method terminates the downstream.
        if (get() == 0 && compareAndSet(0, 1)) {
            SignalReceiver subscriber = this.downstream;
            subscriber.onNext(obj);
            if (decrementAndGet() != 0) {
                this.errors.tryTerminateConsumer(subscriber);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        SubscriptionHelper.cancel(this.innerSubscriber);
        TerminationState errors = this.errors;
        // The terminal signal is sent here only if no emission is in progress; otherwise the
        // emission in progress sends it after it finishes.
        if (errors.tryAddThrowableOrReport(th) && getAndIncrement() == 0) {
            errors.tryTerminateConsumer(this.downstream);
        }
    }

    @Override
    public final void onComplete() {
        SubscriptionHelper.cancel(this.innerSubscriber);
        if (getAndIncrement() == 0) {
            this.errors.tryTerminateConsumer(this.downstream);
        }
    }

    @Override
    public final void request(long j) {
        SubscriptionHelper.deferredRequest(this.upstream, this.requested, j);
    }

    public SerialDrainSubscriber(Subscriber subscriber) {
        this.downstream = subscriber;
        this.requested = new AtomicLong();
        this.upstream = new AtomicReference();
        this.innerSubscriber = new SubscriberRef(this);
        this.errors = new TerminationState();
    }

    @Override
    public final void cancel() {
        SubscriptionHelper.cancel(this.upstream);
        SubscriptionHelper.cancel(this.innerSubscriber);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        SubscriptionHelper.deferredSetOnce(this.upstream, this.requested, subscription);
    }
}
