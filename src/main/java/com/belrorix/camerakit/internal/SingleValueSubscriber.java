/*
 * Adapts a stream subscriber to a single-value observer. It requests one element, forwards the
 * first element it receives and cancels upstream. If the stream completes with no element, it
 * sends the fallback value or a NoSuchElementException. The done flag lets only one terminal
 * signal reach the downstream, and errors arriving after that go to the error reporter.
 */
package com.belrorix.camerakit.internal;

import java.util.NoSuchElementException;

public final class SingleValueSubscriber implements Subscriber, Disposable {
    public final SingleObserver downstream;
    public final FallbackValue defaultValue;

    public Subscription subscription;
    public long requested;
    public boolean done;

    public SingleValueSubscriber(SingleObserver observer, FallbackValue defaultVal) {
        downstream = observer;
        defaultValue = defaultVal;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // Only a subscription accepted by validation is stored, handed to the downstream as this
        // disposable, and asked for one element.
        if (SubscriptionHelper.validate(this.subscription, subscription)) {
            this.subscription = subscription;
            downstream.onSubscribe(this);
            subscription.request(1L);
        }
    }

    @Override
    public final void dispose() {
        subscription.cancel();
        // Replacing the reference with the cancelled marker is what isDisposed checks for.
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
        // While requested is zero, an element ends the stream: upstream is cancelled and the
        // element is sent as the result. Otherwise the element only increments the counter.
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
        // The subscription is marked cancelled even if a value was already delivered.
        subscription = SubscriptionHelper.CANCELLED;
        if (!done) {
            done = true;
            SingleObserver observer = downstream;
            FallbackValue opt = defaultValue;
            // With no fallback, a source that completes empty ends in a NoSuchElementException.
            if (opt != null) {
                observer.onNext(opt);
            } else {
                observer.onError(new NoSuchElementException());
            }
        }
    }
}
