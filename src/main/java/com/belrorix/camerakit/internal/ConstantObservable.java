/*
 * Wraps a source observable, and for each subscriber subscribes a new Observer built from the
 * downstream observer, the stored value and the once flag.
 */
package com.belrorix.camerakit.internal;

public final class ConstantObservable extends BaseSubscriber {

    public final Object value;
    public final boolean once;

    public ConstantObservable(Observable source, Object value, boolean once) {
        super(source);
        this.value = value;
        this.once = once;
    }

    @Override
    public void subscribeActual(Observer observer) {
        // A fresh Observer per subscription, so no per-subscriber state is shared between
        // subscribers.
        Observer parent = new Observer(observer, value, once);
        source.subscribe(parent);
    }
}
