/*
 * Collects every upstream item into a set and hands the finished set to a single observer once the
 * upstream completes. A null items field marks the terminated state. After that, further items are
 * ignored, and a later error goes to ErrorReporter instead of downstream. onSubscribe requests an
 * unbounded amount.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetCollectingSubscriber implements Subscriber, Disposable {
    public final SingleObserver downstream;
    public Set items;
    public Subscription subscription;

    @Override // com.belrorix.camerakit.internal.Subscriber
    public final void onNext(Object obj) {
        Set set = this.items;
        if (set != null) {
            try {
                // SetAccumulator may return a new set, which replaces the current one.
                this.items = (Set) SetAccumulator.INSTANCE.apply(set, obj);
            } catch (Throwable th) {
                // Fatal errors are rethrown; any other failure cancels the upstream and ends the
                // collection with an error.
                ErrorReporter.throwIfFatal(th);
                this.subscription.cancel();
                onError(th);
            }
        }
    }

    @Override // com.belrorix.camerakit.internal.Subscriber
    public final void onError(Throwable th) {
        if (this.items != null) {
            this.items = null;
            this.subscription = SubscriptionHelper.CANCELLED;
            // Clearing items first makes later signals see the terminated state.
            this.downstream.onError(th);
        } else {
            ErrorReporter.report(th);
        }
    }

    @Override // com.belrorix.camerakit.internal.Subscriber
    public final void onComplete() {
        Set set = this.items;
        if (set != null) {
            this.items = null;
            this.subscription = SubscriptionHelper.CANCELLED;
            // The set is delivered through onNext exactly once, and only when no error has ended
            // the collection first.
            this.downstream.onNext(set);
        }
    }

    public SetCollectingSubscriber(SingleObserver observer2, LinkedHashSet linkedHashSet) {
        this.downstream = observer2;
        this.items = linkedHashSet;
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final void dispose() {
        // subscription must already be set by onSubscribe, or cancel fails here.
        this.subscription.cancel();
        this.subscription = SubscriptionHelper.CANCELLED;
    }

    @Override // com.belrorix.camerakit.internal.Subscriber
    public final void onSubscribe(Subscription subscription3) {
        // validate decides whether this subscription is stored; otherwise it is ignored.
        if (SubscriptionHelper.validate(this.subscription, subscription3)) {
            this.subscription = subscription3;
            this.downstream.onSubscribe(this);
            subscription3.request(Long.MAX_VALUE);
        }
    }

    @Override // com.belrorix.camerakit.internal.Disposable
    public final boolean isDisposed() {
        // Becomes true after dispose or after any downstream terminal signal.
        return this.subscription == SubscriptionHelper.CANCELLED;
    }
}
