/*
 * Stand-in for the lens engine's core SDK (the location tracker interface the engine calls), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

import android.location.Location;
import com.dalmenix.sdk.domain.LocationTrackingParameters;

public interface DeviceLocationTracker {
    Location getLocation();

    void start(LocationTrackingParameters parameters);

    void stop();
}
