/*
 * Wraps a child PlaybackSource and shows a masked timeline until the child reports its own. Before
 * that, createPeriod returns a ForwardingMediaPeriod kept as pendingPeriod; onResult then swaps in
 * the real timeline, maps placeholder period uids to real ones, clamps the pending seek and
 * creates the child period. timelineReady, hasInitialTimeline and isPrepared record progress, and
 * transform maps uids the other way.
 */
package com.belrorix.camerakit.internal;

import android.util.Pair;

import java.util.ArrayList;

public final class TimelineClippingSource extends ChildSourceManager {

    public final PlaybackSource mediaSource;
    public final boolean clipAds;
    public final TimelineWindow window;
    public final TimelineState period;
    public MaskedTimeline timeline;
    public ForwardingMediaPeriod pendingPeriod;
    public boolean hasInitialTimeline;
    public boolean timelineReady;
    public boolean isPrepared;

    public TimelineClippingSource(PlaybackSource mediaSource, boolean clipAds) {
        this.mediaSource = mediaSource;
        // clipAds is forced off for an UnmaskedSource, which makes prepareSource attach the child
        // at once instead of waiting for the first createPeriod.
        this.clipAds = clipAds && !(mediaSource instanceof UnmaskedSource);
        window = new TimelineWindow();
        period = new TimelineState();
        Timeline sourceTimeline = mediaSource.getInitialTimeline();
        // A child that already has a timeline is wrapped with null uids, so no uid is swapped;
        // otherwise a single-item placeholder timeline with the placeholder tag and uid is used.
        if (sourceTimeline != null) {
            timeline = new MaskedTimeline(sourceTimeline, null, null);
            hasInitialTimeline = true;
        } else {
            LensCacheKey mediaItem = mediaSource.getMediaItem();
            timeline =
                    new MaskedTimeline(
                            new SingleItemTimeline(mediaItem),
                            TimelineWindow.PLACEHOLDER_TAG,
                            MaskedTimeline.PLACEHOLDER_UID);
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onRelease() {
        // Only readiness and preparation are reset; hasInitialTimeline and the current timeline
        // are kept.
        timelineReady = false;
        isPrepared = false;
        super.onRelease();
    }

    @Override
    public final void prepareSource(Marker7 mediaSourceCaller) {
        mediaTransferListener = mediaSourceCaller;
        eventHandler = HandlerUtil.create(null);
        if (!clipAds) {
            isPrepared = true;
            attach(mediaSource);
        }
    }

    @Override
    public final TaggedValue transform(TaggedValue id) {
        // A child id carrying the real period uid is rewritten to PLACEHOLDER_UID, the uid handed
        // out from the placeholder timeline; other uids pass through.
        Object periodUid = timeline.periodUid;
        return id.withObject(
                periodUid != null && periodUid.equals(id.uid) ? MaskedTimeline.PLACEHOLDER_UID : id.uid);
    }

    @Override
    public final void onResult(Object id, Timeline newTimeline) {
        TaggedValue periodId = null;
        // Later timelines keep the uids already in use and only re-clamp the pending seek
        // position.
        if (timelineReady) {
            timeline = new MaskedTimeline(newTimeline, timeline.windowUid, timeline.periodUid);
            if (pendingPeriod != null) {
                updatePeriodPosition(pendingPeriod.pendingSeekUs);
            }
        } else if (newTimeline.isEmpty()) {
            // An empty first timeline keeps existing uids if one was given initially, else the
            // placeholder tag and uid.
            if (hasInitialTimeline) {
                timeline = new MaskedTimeline(newTimeline, timeline.windowUid, timeline.periodUid);
            } else {
                timeline =
                        new MaskedTimeline(
                                newTimeline,
                                TimelineWindow.PLACEHOLDER_TAG,
                                MaskedTimeline.PLACEHOLDER_UID);
            }
        } else {
            long windowStartPositionUs = 0;
            newTimeline.getWindow(0, window, 0);
            long windowPositionUs = window.presentationStartMs;
            Object oldContentId = window.tag;
            if (pendingPeriod != null) {
                // With a pending period the position comes from the old timeline: period
                // durationUs 2000 plus startPositionUs 500 gives 2500, which is used whenever the
                // old window's start is not 2500.
                int periodIndex = timeline.getIndexOfPeriod(pendingPeriod.allocator.uid);
                timeline.getPeriod(periodIndex, period, true);
                windowStartPositionUs = period.durationUs + pendingPeriod.startPositionUs;
                timeline.getWindow(0, window, 0);
                if (windowStartPositionUs != window.presentationStartMs) {
                    windowPositionUs = windowStartPositionUs;
                }
            }
            // Resolves window 0 at that position to a period uid and an offset within it; the uid
            // becomes the masked period uid unless an initial timeline fixed the uids.
            Pair<Object, Long> periodPositionUs =
                    newTimeline.getPeriodPosition(window, period, 0, windowPositionUs);
            Object contentId = periodPositionUs.first;
            long position = periodPositionUs.second;
            if (hasInitialTimeline) {
                timeline = new MaskedTimeline(newTimeline, timeline.windowUid, timeline.periodUid);
            } else {
                timeline = new MaskedTimeline(newTimeline, oldContentId, contentId);
            }
            if (pendingPeriod != null) {
                updatePeriodPosition(position);
                TaggedValue oldFullPeriodId = pendingPeriod.allocator;
                // A pending id still holding PLACEHOLDER_UID is given the real period uid so the
                // child period can be created below.
                periodId = oldFullPeriodId.withObject(
                        timeline.periodUid != null && oldFullPeriodId.uid.equals(MaskedTimeline.PLACEHOLDER_UID)
                                ? timeline.periodUid : oldFullPeriodId.uid);
            }
        }
        hasInitialTimeline = true;
        timelineReady = true;
        // Publish the updated timeline to every registered listener.
        MaskedTimeline refreshedTimeline = (MaskedTimeline) (currentTimeline = timeline);
        // Every registered listener gets the new masked timeline, which is also stored as
        // currentTimeline.
        for (SourceInfoListener listener : (ArrayList<SourceInfoListener>) callers) {
            listener.onSourceInfoRefreshed(refreshedTimeline);
        }
        if (periodId != null) {
            ForwardingMediaPeriod mediaPeriod = pendingPeriod;
            mediaPeriod.getClass();
            // The value -9223372036854775807 means no pending seek, so the period starts at its
            // own start position; otherwise at the clamped seek position.
            long newStartPositionUs = mediaPeriod.pendingSeekUs == -9223372036854775807L
                    ? mediaPeriod.startPositionUs : mediaPeriod.pendingSeekUs;
            PlaybackSource mediaSource = mediaPeriod.sourceLoader;
            mediaSource.getClass();
            PlaybackPeriod mediaPeriod1 =
                    mediaSource.createPeriod(periodId, mediaPeriod.loadErrorPolicy, newStartPositionUs);
            mediaPeriod.mediaPeriod = mediaPeriod1;
            if (mediaPeriod.callback != null) {
                mediaPeriod1.prepare(mediaPeriod, newStartPositionUs);
            }
        }
    }

    /**
     * Must only be called if {@link #pendingPeriod} is not {@code null}.
     */
    public final void updatePeriodPosition(long positionUs) {
        ForwardingMediaPeriod mediaPeriod = pendingPeriod;
        int periodIndex = timeline.getIndexOfPeriod(mediaPeriod.allocator.uid);
        // If the pending period's uid is not in the timeline, pendingSeekUs is left as it was.
        if (periodIndex == -1) {
            return;
        }
        timeline.getPeriod(periodIndex, period, false);
        // When set, positions at or past windowPositionUs are clamped just inside it: with 5000, a
        // position of 7000 becomes 4999; with 0 the result is max(0, -1) = 0.
        if (period.windowPositionUs != -9223372036854775807L
                && positionUs >= period.windowPositionUs) {
            positionUs = Math.max(0, period.windowPositionUs - 1);
        }
        mediaPeriod.pendingSeekUs = positionUs;
    }

    @Override
    public final LensCacheKey getMediaItem() {
        return mediaSource.getMediaItem();
    }

    @Override
    public final ForwardingMediaPeriod createPeriod(TaggedValue id, BufferAllocator allocator, long startPositionUs) {
        ForwardingMediaPeriod mediaPeriod = new ForwardingMediaPeriod(id, allocator, startPositionUs);
        // A period whose sourceLoader is already set is rejected with IllegalStateException.
        if (mediaPeriod.sourceLoader != null) {
            throw new IllegalStateException();
        }
        mediaPeriod.sourceLoader = mediaSource;
        // Once a timeline is ready the child period is made at once, with a placeholder uid mapped
        // to the real one; before that the period waits as pendingPeriod and the child is attached
        // unless already prepared.
        if (timelineReady) {
            Object periodUid = timeline.periodUid;
            id = id.withObject(
                    periodUid != null && id.uid.equals(MaskedTimeline.PLACEHOLDER_UID) ? timeline.periodUid : id.uid);
            long newStartPositionUs = mediaPeriod.pendingSeekUs != -9223372036854775807L
                    ? mediaPeriod.pendingSeekUs : startPositionUs;
            PlaybackSource mediaSource = mediaPeriod.sourceLoader;
            mediaSource.getClass();
            PlaybackPeriod createdPeriod =
                    mediaSource.createPeriod(id, allocator, newStartPositionUs);
            mediaPeriod.mediaPeriod = createdPeriod;
            if (mediaPeriod.callback != null) {
                createdPeriod.prepare(mediaPeriod, newStartPositionUs);
            }
        } else {
            pendingPeriod = mediaPeriod;
            if (!isPrepared) {
                isPrepared = true;
                attach(mediaSource);
            }
        }
        return mediaPeriod;
    }

    @Override
    public final void releasePeriod(PlaybackPeriod mediaPeriod) {
        ForwardingMediaPeriod clippingMediaPeriod = (ForwardingMediaPeriod) mediaPeriod;
        // The child period exists only if it was created, so only then is it released to the child
        // source.
        if (clippingMediaPeriod.mediaPeriod != null) {
            PlaybackSource mediaSource = clippingMediaPeriod.sourceLoader;
            mediaSource.getClass();
            mediaSource.releasePeriod(clippingMediaPeriod.mediaPeriod);
        }
        if (mediaPeriod == pendingPeriod) {
            pendingPeriod = null;
        }
    }

}
