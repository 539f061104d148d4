/*
 * When invoked with the lens core wrapper, logs a new raw tracking-data subscription. It then
 * installs a TrackingDataForwarder built around the observer as the wrapper's tracking-data
 * listener.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class TrackingDataSubscriber extends LambdaBase implements Function12 {
    public final TrackingObserver observer;

    public TrackingDataSubscriber(TrackingObserver observer) {
        super(1);
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object value) {
        LSCoreManagerWrapper wrapper = (LSCoreManagerWrapper) value;
        Preconditions2.checkNotNullParameter(wrapper, "$this$postAndAddToDispose");
        SharedState.lock.log("DefaultTracker", "New raw TrackingData subscription");
        // Each invocation installs a newly created forwarder, so no forwarder instance is reused
        // between calls.
        wrapper.setTrackingDataListener(new TrackingDataForwarder(this.observer));
        return UnitValue.INSTANCE;
    }
}
