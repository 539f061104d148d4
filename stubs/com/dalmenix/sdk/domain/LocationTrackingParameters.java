/*
 * Stand-in for the lens engine's core SDK (the location tracking request), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.domain;

/** How often and how precisely the engine wants the location. */
public class LocationTrackingParameters {
    public final long intervalMillis;
    public final float minDistanceMeters;

    public LocationTrackingParameters(long intervalMillis, float minDistanceMeters) {
        this.intervalMillis = intervalMillis;
        this.minDistanceMeters = minDistanceMeters;
    }
}
