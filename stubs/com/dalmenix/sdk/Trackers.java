/*
 * Stand-in for the lens engine's core SDK (the device trackers factory), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

import android.content.Context;

/** Device sensors are not read by this engine: the trackers it gives report nothing. */
public final class Trackers {
    private Trackers() {}

    public static boolean directChannelDeviceMotionSupported(Context context) { return false; }

    public static DeviceMotionTracker directChannelDeviceMotionTracker(Context context) { return new DeviceMotionTracker(); }

    public static DeviceMotionTracker deviceMotionWithTimestampCorrection(Context context, DisplayRotationProvider rotationProvider) {
        return new DeviceMotionTracker();
    }

    public static Object deviceOrientationProvider(Context context) { return new Object(); }

    public static DeviceCompassTracker deviceCompass(Context context, DeviceLocationTracker locationTracker) {
        return new DeviceCompassTracker(locationTracker);
    }
}
