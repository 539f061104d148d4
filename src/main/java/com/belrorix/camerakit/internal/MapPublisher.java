/*
 * Publisher that maps a single stored value to an inner source when a subscriber arrives, then
 * routes the subscriber to it. If the mapper throws or returns null, the subscriber gets a no-op
 * subscription followed by the error. If the inner source is a Supplier2, its value is read
 * directly: null completes the subscriber empty, and anything else arrives through a single-value
 * subscription.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class MapPublisher extends AbstractEmitterTask {
    public final Mapper mapper;
    public final Object value;

    public MapPublisher(Object value, Mapper mapper) {
        this.value = value;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        CompletionCallback completionCallback;
        try {
            Object apply = this.mapper.apply(this.value);
            // A null result becomes a NullPointerException with this message, and the catch below
            // delivers it to the subscriber.
            Objects.requireNonNull(apply, "The mapper returned a null Publisher");
            completionCallback = (CompletionCallback) apply;
        } catch (Throwable error) {
            // throwIfFatal runs first. Because a subscriber must see onSubscribe before onError, a
            // no-op subscription is sent ahead of the error.
            ErrorReporter.throwIfFatal(error);
            subscriber.onSubscribe(NoOpSubscription.INSTANCE);
            subscriber.onError(error);
            return;
        }
        // A Supplier2 source is read synchronously here rather than being subscribed to.
        if (completionCallback instanceof Supplier2) {
            Object obj;
            try {
                obj = ((Supplier2) completionCallback).get();
            } catch (Throwable error) {
                ErrorReporter.throwIfFatal(error);
                subscriber.onSubscribe(NoOpSubscription.INSTANCE);
                subscriber.onError(error);
                return;
            }
            // A null from the supplier means no value, so the subscriber completes without any
            // onNext.
            if (obj == null) {
                subscriber.onSubscribe(NoOpSubscription.INSTANCE);
                subscriber.onComplete();
                return;
            }
            subscriber.onSubscribe(new SingleValueSubscription(subscriber, obj));
        } else {
            // Any other source handles the subscriber itself.
            completionCallback.subscribe(subscriber);
        }
    }
}
