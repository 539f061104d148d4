/*
 * Mutable builder whose build method assembles a LensCacheKey from a name and optional URI, plus
 * clipping settings made from the timing state, a playback position made from the transform's
 * offsets and speeds, and empty metadata.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class LensRequestBuilder {
    public final SchedulerState timing = new SchedulerState();
    public final DrmSettingsBuilder settings = new DrmSettingsBuilder();
    public final List sources = Collections.emptyList();
    public final ImmutableObjectList options = ImmutableObjectList.EMPTY;
    public final LiveSettingsBuilder transform = new LiveSettingsBuilder();
    public String name;
    public Uri uri;

    public final LensCacheKey build() {
        this.settings.getClass();
        Uri currentUri = this.uri;
        LocalSource source;
        // Without a URI no LocalSource is built, so the key carries a null source.
        if (currentUri != null) {
            source = new LocalSource(currentUri, null, this.sources, this.options);
        } else {
            source = null;
        }

        Object defaultKey = LensCacheKey.DEFAULT;
        String currentName = this.name;
        String resolvedName;
        // A null name becomes the empty string, so build never passes a null name to the key.
        if (currentName == null) {
            resolvedName = "";
        } else {
            resolvedName = currentName;
        }

        Object defaultClipping = ClippingSettings.DEFAULT;
        ClippingSettings clipping = new ClippingSettings(this.timing);
        LiveSettingsBuilder liveSettings = this.transform;
        liveSettings.getClass();
        // The target, minimum and maximum offsets and the minimum and maximum speeds are read from
        // the transform at the moment build is called.
        PlaybackPosition position = new PlaybackPosition(liveSettings.targetOffset, liveSettings.minOffset, liveSettings.maxOffset, liveSettings.minSpeed, liveSettings.maxSpeed);
        MediaMetadata metadata = MediaMetadata.EMPTY;
        return new LensCacheKey(resolvedName, clipping, source, position, metadata);
    }
}
