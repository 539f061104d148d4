/*
 * Gets a RestartTrackingOnSingleTap from the wrapped provider and wraps it in a new
 * AttachableBuilder on each get call.
 */
package com.belrorix.camerakit.internal;

public final class TrackingOnSingleTapProvider implements Provider3 {

    public final Provider3 provider;

    public TrackingOnSingleTapProvider(Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The wrapped provider's result is cast, so any other type throws ClassCastException here.
        RestartTrackingOnSingleTap restartTracking = (RestartTrackingOnSingleTap) provider.get();
        Preconditions2.checkNotNull(restartTracking, "restartTrackingOnSingleTap");
        return new AttachableBuilder(restartTracking);
    }
}
