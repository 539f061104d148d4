/*
 * Reports an overflow from the BackpressureSubscriber2 base as an error: onOverflow passes a
 * CameraKitException, whose message cites missing requests, to onError.
 */
package com.belrorix.camerakit.internal;

public final class BackpressureErrorSubscriber extends BackpressureSubscriber2 {
    public BackpressureErrorSubscriber(Subscriber downstream) {
        super(downstream);
    }

    @Override
    public final void onOverflow() {
        onError(new CameraKitException("create: could not emit value due to lack of requests"));
    }
}
