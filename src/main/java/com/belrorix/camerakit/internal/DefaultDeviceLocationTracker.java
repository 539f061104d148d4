/*
 * Adapts DeviceLocationTracker onto a CameraKitLensCore. Reads return whatever location it last
 * cached, while start and stop push a request or a no-op state into its subject rather than
 * talking to location services directly.
 */
package com.belrorix.camerakit.internal;

import android.location.Location;

import com.dalmenix.sdk.DeviceLocationTracker;
import com.dalmenix.sdk.domain.LocationTrackingParameters;

public final class DefaultDeviceLocationTracker implements DeviceLocationTracker {

    public final CameraKitLensCore locationHolder;

    public DefaultDeviceLocationTracker(CameraKitLensCore locationHolder) {
        this.locationHolder = locationHolder;
    }

    @Override
    public Location getLocation() {
        // The cast assumes the holder stores only Location values.
        return (Location) locationHolder.lastLocation.get();
    }

    @Override
    public void start(LocationTrackingParameters locationTrackingParameters) {
        Preconditions2.checkNotNull(locationTrackingParameters, "locationTrackingParameters");
        Logger.INSTANCE.log("DefaultGeoDataProcessor", "try get location with locationTrackingParameters = " + locationTrackingParameters);
        // Each call builds a new request from the interval and distance filter, so calling start
        // again sends another request.
        locationHolder.subject.onNext(
                new LocationUpdateRequest(
                        locationTrackingParameters.getLocationUpdateIntervalMillis(),
                        locationTrackingParameters.getDistanceFilterMeters()
                )
        );
    }

    @Override
    public void stop() {
        Logger.INSTANCE.log("DefaultGeoDataProcessor", "try to stop location updating");
        // Stopping is signalled by NoOpState on the same subject that carries start requests.
        locationHolder.subject.onNext(NoOpState.INSTANCE);
    }
}
