/*
 * Timeline that holds exactly one placeholder item. Both count methods return 1, the only period
 * uid is PeriodIdentifiers.UID, and the window is filled as a placeholder for the stored media
 * item.
 */
package com.belrorix.camerakit.internal;

public final class SingleItemTimeline extends qx {
    public final LensCacheKey mediaItem;

    public SingleItemTimeline(LensCacheKey lensCacheKey) {
        this.mediaItem = lensCacheKey;
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final int d(Object obj) {
        // Only the shared UID maps to index 0; anything else gives -1.
        return obj == PeriodIdentifiers.UID ? 0 : -1;
    }

    @Override
    public final TimelineState h(int i, TimelineState timelineState, boolean z) {
        // The index 0 and the UID are filled in only when z is true; otherwise both are left null.
        timelineState.set(z ? Integer.valueOf(0) : null, z ? PeriodIdentifiers.UID : null, 0, -9223372036854775807L, 0L, w91.f, true);
        return timelineState;
    }

    @Override
    public final TimelineWindow j(int i, TimelineWindow timelineWindow, long j) {
        // Uses the -9223372036854775807 constant for the time fields and marks the window as a
        // placeholder.
        timelineWindow.populate(TimelineWindow.PLACEHOLDER_TAG, this.mediaItem, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
        timelineWindow.isPlaceholder = true;
        return timelineWindow;
    }

    @Override
    public final Object l(int i) {
        // Returns the same UID for every index.
        return PeriodIdentifiers.UID;
    }

    @Override
    public final int m() {
        return 1;
    }
}
