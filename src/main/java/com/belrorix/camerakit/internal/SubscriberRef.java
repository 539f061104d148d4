/*
 * Subscriber to a secondary source that ends its parent SerialDrainSubscriber. Its own
 * Subscription is set once in the inherited AtomicReference, and it requests unbounded items. The
 * first item cancels that subscription and is then treated as completion. Completion, or an error
 * that the parent's errors accept, cancels the parent's upstream. Termination reaches the parent's
 * downstream only when the parent's getAndIncrement returns 0.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriberRef extends AtomicReference implements Subscriber {
    public final SerialDrainSubscriber parent;

    @Override
    public final void onSubscribe(Subscription m) {
        if (SubscriptionHelper.setOnce(this, m)) {
            m.request(Long.MAX_VALUE);
        }
    }

    @Override
    public final void onNext(Object obj) {
        SubscriptionHelper.cancel(this);
        onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        SerialDrainSubscriber serialDrainSubscriber = this.parent;
        SubscriptionHelper.cancel(serialDrainSubscriber.upstream);
        Subscriber subscriber2 = serialDrainSubscriber.downstream;
        TerminationState errors = serialDrainSubscriber.errors;
        if (errors.tryAddThrowableOrReport(th) && serialDrainSubscriber.getAndIncrement() == 0) {
            errors.tryTerminateConsumer(subscriber2);
        }
    }

    @Override
    public final void onComplete() {
        SerialDrainSubscriber serialDrainSubscriber = this.parent;
        SubscriptionHelper.cancel(serialDrainSubscriber.upstream);
        Subscriber subscriber2 = serialDrainSubscriber.downstream;
        if (serialDrainSubscriber.getAndIncrement() == 0) {
            serialDrainSubscriber.errors.tryTerminateConsumer(subscriber2);
        }
    }

    public SubscriberRef(SerialDrainSubscriber serialDrainSubscriber) {
        this.parent = serialDrainSubscriber;
    }
}
