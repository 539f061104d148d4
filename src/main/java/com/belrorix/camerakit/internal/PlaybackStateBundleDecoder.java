/*
 * Rebuilds a timeline window from a bundle whose keys are the base-36 strings of field indices 1
 * to 13; for example, index 10 reads key a and index 13 reads key d. Nested bundles are decoded
 * for the cache key and the playback position. Missing fields fall back to defaults, and the
 * window is populated under the single-window uid.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class PlaybackStateBundleDecoder implements BundleParser {
    @Override
    public final MarkerInterface fromBundle(Bundle bundle) {
        Object obj = TimelineWindow.PLACEHOLDER_TAG;
        Bundle itemBundle = bundle.getBundle(Integer.toString(1, 36));
        // A missing nested bundle gives null rather than a default key.
        LensCacheKey cacheKey = itemBundle != null ? (LensCacheKey) LensCacheKey.DEFAULT.fromBundle(itemBundle) : null;
        // Absent time fields default to -9223372036854775807, one above Long.MIN_VALUE; fields 9
        // and 13 default to 0 instead.
        long time2 = bundle.getLong(Integer.toString(2, 36), -9223372036854775807L);
        long time3 = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
        long time4 = bundle.getLong(Integer.toString(4, 36), -9223372036854775807L);
        boolean flag5 = bundle.getBoolean(Integer.toString(5, 36), false);
        boolean flag6 = bundle.getBoolean(Integer.toString(6, 36), false);
        Bundle positionBundle = bundle.getBundle(Integer.toString(7, 36));
        PlaybackPosition playbackPosition = positionBundle != null
                ? (PlaybackPosition) PlaybackPosition.CREATOR.fromBundle(positionBundle) : null;
        boolean flag8 = bundle.getBoolean(Integer.toString(8, 36), false);
        long time9 = bundle.getLong(Integer.toString(9, 36), 0);
        long time10 = bundle.getLong(Integer.toString(10, 36), -9223372036854775807L);
        // Integer fields default to 0 when absent.
        int index11 = bundle.getInt(Integer.toString(11, 36), 0);
        int index12 = bundle.getInt(Integer.toString(12, 36), 0);
        long time13 = bundle.getLong(Integer.toString(13, 36), 0);
        TimelineWindow window = new TimelineWindow();
        window.populate(TimelineWindow.SINGLE_WINDOW_UID, cacheKey, time2, time3, time4, flag5, flag6, playbackPosition, time9, time10, index11, index12, time13);
        // Field 8 is not passed to populate; it is set on the window afterwards.
        window.isPlaceholder = flag8;
        return window;
    }
}
