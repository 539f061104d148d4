/*
 * Relays media load events from a child source to the session's dispatchers after translating the
 * window index and period id into the outer session's terms. Each callback first calls
 * updateWindow, which drops the event if the period is unknown. Otherwise updateWindow refreshes
 * the cached windowInfo and trackInfo, and the event is then forwarded to windowInfo. Both caches
 * start as the session's own dispatchers and are replaced only when the translated window or
 * period changes.
 */
package com.belrorix.camerakit.internal;

import android.util.Pair;

import java.io.IOException;

public final class WindowEventListener implements DeliveryTarget, LoadEventListener {
    public final SourceSession session;
    /**
     * Cached dispatcher for the current window and period; updateWindow replaces it, which is why
     * it is not final.
     */
    public DeliveryRequest windowInfo;
    public TrackDispatcher trackInfo;
    public final PeriodHolder mediaPeriodQueue;

    public WindowEventListener(SourceSession sourceSession, PeriodHolder periodHolder) {
        this.session = sourceSession;
        this.windowInfo = sourceSession.windowInfo;
        this.trackInfo = sourceSession.trackInfo;
        this.mediaPeriodQueue = periodHolder;
    }

    @Override
    public final void onLoadError(int windowIndex, TaggedValue periodId, UniqueIdCounter loadEventInfo, DeliveryScheduler mediaLoadData, IOException error, boolean wasCanceled) {
        if (updateWindow(windowIndex, periodId)) {
            this.windowInfo.loadError(loadEventInfo, mediaLoadData, error, wasCanceled);
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, TaggedValue periodId, UniqueIdCounter loadEventInfo, DeliveryScheduler mediaLoadData) {
        if (updateWindow(windowIndex, periodId)) {
            this.windowInfo.loadCompleted(loadEventInfo, mediaLoadData);
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, TaggedValue periodId, UniqueIdCounter loadEventInfo, DeliveryScheduler mediaLoadData) {
        if (updateWindow(windowIndex, periodId)) {
            this.windowInfo.loadStarted(loadEventInfo, mediaLoadData);
        }
    }

    /**
     * Returns false, so the caller drops the event, when periodId is non-null and no period in the
     * holder has the same sequence number; a null periodId always passes.
     */
    public final boolean updateWindow(int windowIndex, TaggedValue periodId) {
        PeriodHolder holder = this.mediaPeriodQueue;
        if (periodId != null) {
            TaggedValue resolvedId = null;
            int index = 0;
            while (true) {
                if (index >= holder.periodIds.size()) {
                    break;
                }
                // Matching is by sequenceNumber alone; the resolved id combines the holder's uid
                // and the child's uid in a Pair.
                if (((TaggedValue) holder.periodIds.get(index)).sequenceNumber == periodId.sequenceNumber) {
                    Object uid = holder.uid;
                    int defaultIndex = PeriodDefaults.INDEX;
                    resolvedId = periodId.withObject(Pair.create(uid, periodId.uid));
                    break;
                }
                index++;
            }
            if (resolvedId == null) {
                return false;
            }
            periodId = resolvedId;
        }
        // Window indexes are shifted by the holder's offset: child window 2 with indexOffset 5 is
        // reported as window 7.
        int adjustedIndex = windowIndex + holder.indexOffset;
        // A new dispatcher is built, reusing the session's listener list, only when the index or
        // period differs, so repeated events for the same period keep the cached one.
        if (!(this.windowInfo.windowIndex == adjustedIndex && com.google.android.exoplayer2.util.Util.areEqual(this.windowInfo.periodId, periodId))) {
            SourceSession session = this.session;
            this.windowInfo = new DeliveryRequest(session.windowInfo.listeners, adjustedIndex, periodId);
        }
        // trackInfo is checked separately from windowInfo, since either one may already match.
        if (!(this.trackInfo.windowIndex == adjustedIndex && com.google.android.exoplayer2.util.Util.areEqual(this.trackInfo.periodId, periodId))) {
            this.trackInfo = new TrackDispatcher(this.session.trackInfo.listeners, adjustedIndex, periodId);
        }
        return true;
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, TaggedValue periodId, DeliveryScheduler mediaLoadData) {
        if (updateWindow(windowIndex, periodId)) {
            this.windowInfo.upstreamDiscarded(mediaLoadData);
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, TaggedValue periodId, UniqueIdCounter loadEventInfo, DeliveryScheduler mediaLoadData) {
        if (updateWindow(windowIndex, periodId)) {
            this.windowInfo.loadCanceled(loadEventInfo, mediaLoadData);
        }
    }
}
