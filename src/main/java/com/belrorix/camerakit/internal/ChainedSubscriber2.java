/*
 * Wraps each subscribing observer in a bz0 and subscribes that wrapper through this.a.e.
 */
package com.belrorix.camerakit.internal;

public final class ChainedSubscriber2 extends fz0 {

    public ChainedSubscriber2(iq3 source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer observer) {
        bz0 wrapped = new bz0(observer);
        this.a.e(wrapped);
    }
}
