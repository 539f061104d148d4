/*
 * Stand-in for the lens engine's core SDK (the compass tracker), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

/** Reads the heading from nothing: it keeps the location tracker it was given. */
public class DeviceCompassTracker {
    public final DeviceLocationTracker locationTracker;

    public DeviceCompassTracker(DeviceLocationTracker locationTracker) { this.locationTracker = locationTracker; }
}
