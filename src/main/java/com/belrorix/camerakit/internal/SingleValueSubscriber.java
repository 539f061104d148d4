package com.belrorix.camerakit.internal;

import java.util.NoSuchElementException;

public final class SingleValueSubscriber implements Subscriber2, Disposable {
    public final Subscriber3 downstream;
    public final FallbackValue defaultValue;

    public Subscription3 subscription;
    public long requested;
    public boolean done;

    public SingleValueSubscriber(Subscriber3 observer, FallbackValue defaultVal) {
        downstream = observer;
        defaultValue = defaultVal;
    }

    @Override
    public final void onSubscribe(Subscription3 subscription) {
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            downstream.onSubscribe(this);
            subscription.request(1L);
        }
    }

    @Override
    public final void dispose() {
        subscription.cancel();
        subscription = SubscriptionHelper.CANCELLED;
    }

    @Override
    public final boolean isDisposed() {
        return subscription == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onNext(Object element) {
        if (done) {
            return;
        }
        long r = requested;
        if (r != 0) {
            requested = r + 1;
        } else {
            done = true;
            subscription.cancel();
            subscription = SubscriptionHelper.CANCELLED;
            downstream.onNext(element);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (done) {
            ErrorReporter.report(throwable);
            return;
        }
        done = true;
        subscription = SubscriptionHelper.CANCELLED;
        downstream.onError(throwable);
    }

    @Override
    public final void onComplete() {
        subscription = SubscriptionHelper.CANCELLED;
        if (!done) {
            done = true;
            Subscriber3 observer = downstream;
            FallbackValue opt = defaultValue;
            if (opt != null) {
                observer.onNext(opt);
            } else {
                observer.onError(new NoSuchElementException());
            }
        }
    }
}
