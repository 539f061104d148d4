package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;

/**
 * A stream that delivers exactly one value or an error to a SingleObserver (onSubscribe, then onNext
 * or onError), computed anew for each subscriber.
 */
public abstract class ModelLookup {
    public abstract void subscribeActual(SingleObserver observer);

    public final void subscribe(SingleObserver observer) {
        Preconditions2.checkNotNull(observer, "observer is null");
        subscribeActual(observer);
    }

    /** Delivers the value given, which must not be null. */
    public static ModelLookup just(Object value) {
        Preconditions2.checkNotNull(value, "item is null");
        return new CallableSubscription(() -> value);
    }

    /** Runs the source for each subscriber; it signals through an Emitter. */
    public static ModelLookup create(SingleOnSubscribe source) {
        Preconditions2.checkNotNull(source, "source is null");
        return new ErrorHandlingSource(source);
    }

    /** Delivers what the callable returns when subscribed, or the error it throws. */
    public static ModelLookup fromCallable(Callable callable) {
        Preconditions2.checkNotNull(callable, "callable is null");
        return new CallableSubscription(callable);
    }
}
