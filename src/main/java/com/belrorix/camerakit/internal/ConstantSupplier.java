/*
 * Holds one fixed value that get returns and that every subscriber receives through its own
 * ScalarSubscription. Every subscription therefore sees the same object.
 */
package com.belrorix.camerakit.internal;

public final class ConstantSupplier extends AbstractEmitterTask implements TrackedContract {
    public final Object value;
    public ConstantSupplier(Object value) {
        this.value = value;
    }
    @Override
    public final Object get() {
        return value;
    }
    @Override
    public final void subscribeActual(Subscriber subscriber) {
        subscriber.onSubscribe(new ScalarSubscription(subscriber, value));
    }
}
