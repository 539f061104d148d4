package com.belrorix.camerakit.internal;

/**
 * Observable over a single fixed value, handed to each observer on subscription.
 */
public final class JustObservable extends Observable implements TrackedContract {

    public final Object value;

    public JustObservable(Object value) {
        this.value = value;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        // onSubscribe is called before run, so the observer can dispose before the value arrives.
        ScalarDisposable s = new ScalarDisposable(observer, value);
        observer.onSubscribe(s);
        s.run();
    }

    @Override
    public final Object get() {
        // Gives the value directly without subscribing.
        return value;
    }
}
