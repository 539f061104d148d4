/*
 * Rebuilds a TimelineState from a Bundle keyed by the base-36 strings of 0 to 4, using a default
 * for each missing entry.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class BundleReader implements BundleCreator {
    @Override
    public MarkerInterface fromBundle(Bundle readerOffset) {
        BundleReader fieldType = TimelineState.CREATOR;
        // Every index here is below 36, so the keys are "0" through "4".
        String timeUnit = Integer.toString(0, 36);
        int defaultIndex = 0;
        int absolutePosition = readerOffset.getInt(timeUnit, defaultIndex);
        String timestamp = Integer.toString(1, 36);
        long timeUnset = -9223372036854775807L;
        // An absent key 1 yields this negative sentinel instead of zero.
        long someParameter = readerOffset.getLong(timestamp, timeUnset);
        timestamp = Integer.toString(2, 36);
        long defaultOffset = 0L;
        long someOtherParameter = readerOffset.getLong(timestamp, defaultOffset);
        timestamp = Integer.toString(3, 36);
        // getBoolean gives false when key 3 is absent.
        boolean shouldProcessFurther = readerOffset.getBoolean(timestamp);
        timestamp = Integer.toString(4, 36);
        Bundle actualBundle = readerOffset.getBundle(timestamp);
        AdPlaybackInfo extractedData;
        if (actualBundle != null) {
            extractedData = (AdPlaybackInfo) AdPlaybackInfo.CREATOR.fromBundle(actualBundle);
        } else {
            extractedData = AdPlaybackInfo.NONE;
        }
        TimelineState instance = new TimelineState();
        // The first two arguments stay null, and only the decoded values are filled in.
        instance.set(null, null, absolutePosition, someParameter, someOtherParameter, extractedData, shouldProcessFurther);
        return instance;
    }
}
