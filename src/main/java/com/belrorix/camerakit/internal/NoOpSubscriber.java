/*
 * Passes the subscriber to BackpressureSubscriber2 and does nothing in onOverflow.
 */
package com.belrorix.camerakit.internal;

public final class NoOpSubscriber extends BackpressureSubscriber2 {
    public NoOpSubscriber(Subscriber subscriber2) {
        super(subscriber2);
    }

    @Override
    public final void onOverflow() {
    }
}
