/*
 * Supplies a DeviceMotionTracker for the given context and prefers the direct-channel tracker when
 * the device reports support for it. If that tracker cannot be created, the failure is logged as a
 * warning and the code falls back to the timestamp-corrected tracker. The fallback tracker
 * receives display rotation through a DisplayRotationSource built on this provider.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import com.dalmenix.sdk.DeviceMotionTracker;
import com.dalmenix.sdk.Trackers;

public final class DeviceMotionTrackerProvider implements Supplier {
  public final Context context;
  public final Observable displayRotationDegrees;

  public DeviceMotionTrackerProvider(Context context, Observable displayRotationDegreesObservable) {
    Preconditions2.checkParameterNotNull(context, "context");
    Preconditions2.checkParameterNotNull(displayRotationDegreesObservable, "displayRotationDegreesObservable");
    this.context = context;
    this.displayRotationDegrees = displayRotationDegreesObservable;
  }

  @Override
  public final DeviceMotionTracker get() {
    Context context = this.context;
    if (Trackers.directChannelDeviceMotionSupported(context)) {
      try {
        DeviceMotionTracker directTracker = Trackers.directChannelDeviceMotionTracker(context);
        Preconditions2.checkExpressionNotNull(directTracker, "directChannelDeviceMotionTracker(context)");
        return directTracker;
      } catch (Exception e) {
        SharedState.lock.warn("DeviceMotionTrackerProvider", "Can't create direct device motion tracker.", e);
      }
    }
    DeviceMotionTracker tracker = Trackers.deviceMotionWithTimestampCorrection(context, new DisplayRotationSource(this));
    Preconditions2.checkExpressionNotNull(tracker, "deviceMotionWithTimestam\u2026ion.dispose() }\n        }");
    return tracker;
  }
}
