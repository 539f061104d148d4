/*
 * Recomputes frame timing from the display's refresh rate each time the display changes.
 */
package com.belrorix.camerakit.internal;

import android.util.Log;
import android.view.Display;

public final class RefreshRateListener implements DisplayChangeListener {
    public final FrameTimingHelper helper;

    public RefreshRateListener(FrameTimingHelper sourceHelper) {
        this.helper = sourceHelper;
    }

    @Override
    public void onDisplayChanged(Display displayInfo) {
        FrameTimingHelper contextRef = this.helper;
        if (displayInfo != null) {
            // At 60 Hz, 1e9 / 60 truncates to 16,666,666 ns. Multiplying before dividing below
            // then gives an offset of 13,333,332 ns.
            long nanos = (long) (1E09 / displayInfo.getRefreshRate());
            contextRef.refreshPeriodNs = nanos;
            // Frames are released 80% of a refresh period ahead
            contextRef.releaseOffsetNs = nanos * 80L / 100L;
        } else {
            // Without a display, both timing fields get the same sentinel instead of keeping their
            // earlier values.
            String tag = "VideoFrameReleaseHelper";
            String message = "Unable to query display refresh rate";
            Log.w(tag, message);
            long invalid = -9223372036854775807L;
            contextRef.refreshPeriodNs = invalid;
            contextRef.releaseOffsetNs = invalid;
        }
    }
}
