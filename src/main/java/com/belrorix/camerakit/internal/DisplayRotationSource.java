/*
 * Adapts the owning DeviceMotionTrackerProvider to DisplayRotationProvider. Each subscription maps
 * the provider's displayRotationDegrees stream through DisplayRotationSource1, seeds it with a
 * starting value and sends every value to the given listener.
 */
package com.belrorix.camerakit.internal;

import android.view.Display;

import com.dalmenix.sdk.DisplayRotationProvider;

import java.io.Closeable;

public final class DisplayRotationSource implements DisplayRotationProvider {

	public final DeviceMotionTrackerProvider owner;

	public DisplayRotationSource(DeviceMotionTrackerProvider DeviceMotionTrackerProvider) {
		this.owner = DeviceMotionTrackerProvider;
	}

	@Override
	public final Closeable subscribeToRotationUpdates(DisplayRotationProvider.DisplayRotationListener displayRotationListener) {
		DeviceMotionTrackerProvider DeviceMotionTrackerProvider = this.owner;
		Preconditions2.checkNotNull(DeviceMotionTrackerProvider, "this$0");
		EventStream rotations = DeviceMotionTrackerProvider.displayRotationDegrees.map(DisplayRotationSource1.INSTANCE);
		// Starts with the current rotation, or 0 when no display is available
		Display display = DisplayUtils.getDisplay(DeviceMotionTrackerProvider.context);
		// The subscription handle is wrapped in SubscriptionCloser to meet the Closeable return
		// type. Stream errors go to StreamFunctions.ERROR_CONSUMER, not to the listener.
		return new SubscriptionCloser(rotations.startWith(display != null ? display.getRotation() : 0).subscribe(new RotationUpdateConsumer(displayRotationListener), StreamFunctions.ERROR_CONSUMER, StreamFunctions.EMPTY_ACTION));
	}
}
