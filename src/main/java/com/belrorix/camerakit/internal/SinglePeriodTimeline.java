/*
 * Timeline holding exactly one window and one period of the same duration for a single media item.
 * Period lookups go through the static PERIOD_UID: getIndexOfPeriod maps that object to 0 and
 * anything else to -1, and getPeriod hands it out only when ids are requested. The methods that
 * take an index accept only 0 and throw IndexOutOfBoundsException for any other value.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

public final class SinglePeriodTimeline extends Timeline {
    /**
     * Shared by every instance; matching uses Object equality, so only this exact object maps to
     * period 0.
     */
    public static final Object PERIOD_UID = new Object();
    public final long periodDurationUs;
    public final long windowDurationUs;
    public final boolean isDynamic;
    public final LensCacheKey mediaItem;
    public final PlaybackPosition manifest;

    static {
        LensRequestBuilder lensRequestBuilder = new LensRequestBuilder();
        lensRequestBuilder.name = "SinglePeriodTimeline";
        lensRequestBuilder.uri = Uri.EMPTY;
        lensRequestBuilder.build();
    }

    public SinglePeriodTimeline(long durationUs, boolean isDynamic, boolean useManifest, LensCacheKey lensCacheKey) {
        // The manifest comes from the key's assets only when useManifest is true and is null
        // otherwise.
        PlaybackPosition playbackPosition = useManifest ? lensCacheKey.assets : null;
        this.periodDurationUs = durationUs;
        this.windowDurationUs = durationUs;
        this.isDynamic = isDynamic;
        // Throws NullPointerException for a null key, including when useManifest is false and the
        // key was not read above.
        lensCacheKey.getClass();
        this.mediaItem = lensCacheKey;
        this.manifest = playbackPosition;
    }

    @Override // com.belrorix.camerakit.internal.Timeline
    public final int getPeriodCount() {
        return 1;
    }

    @Override // com.belrorix.camerakit.internal.Timeline
    public final int getIndexOfPeriod(Object obj) {
        return PERIOD_UID.equals(obj) ? 0 : -1;
    }

    @Override // com.belrorix.camerakit.internal.Timeline
    public final TimelineState getPeriod(int i, TimelineState timelineState, boolean setIds) {
        if (i < 0 || i >= 1) {
            throw new IndexOutOfBoundsException();
        }
        // With setIds false the period is filled without a uid, so callers that need PERIOD_UID
        // must pass true.
        Object uid = setIds ? PERIOD_UID : null;
        timelineState.getClass();
        // Fills the caller's object in place with periodDurationUs as the duration and returns
        // that same object, so one instance can be reused across calls.
        timelineState.set(null, uid, 0, this.periodDurationUs, 0L, PeriodAdInfo.NONE, false);
        return timelineState;
    }

    @Override // com.belrorix.camerakit.internal.Timeline
    public final TimelineWindow getWindow(int i, TimelineWindow timelineWindow, long positionProjectionUs) {
        if (i < 0 || i >= 1) {
            throw new IndexOutOfBoundsException();
        }
        // Fills the caller's window in place with the media item, the dynamic flag, the manifest
        // and windowDurationUs, and returns that same object.
        timelineWindow.populate(TimelineWindow.PLACEHOLDER_TAG, this.mediaItem, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.isDynamic, false, this.manifest, 0L, this.windowDurationUs, 0, 0, 0L);
        return timelineWindow;
    }

    @Override // com.belrorix.camerakit.internal.Timeline
    public final Object getUidOfPeriod(int i) {
        if (i < 0 || i >= 1) {
            throw new IndexOutOfBoundsException();
        }
        return PERIOD_UID;
    }

    @Override // com.belrorix.camerakit.internal.Timeline
    public final int getWindowCount() {
        return 1;
    }
}
