/*
 * Player listener that copies playback events into fields of its owning PlayerVideoStream: video
 * size, whether a first frame was rendered, the latest playback state, the duration once it is
 * known, and a loop counter. Most other callbacks are empty or only null-check their arguments,
 * and errors are logged through SharedState.lock. Every read of the player's state is preceded by
 * player.checkThread().
 */
package com.belrorix.camerakit.internal;

public final class ExoPlayerListener implements PlayerListener {
    public final PlayerVideoStream owner;

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {
        Preconditions2.checkParameterNotNull(playbackParameters, "playbackParameters");
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onTracksChanged(TrackGroupList trackGroups, TrackSelectionList trackSelections) {
        Preconditions2.checkParameterNotNull(trackGroups, "trackGroups");
        Preconditions2.checkParameterNotNull(trackSelections, "trackSelections");
    }

    public ExoPlayerListener(PlayerVideoStream stream) {
        this.owner = stream;
    }

    @Override
    public final void onPlayerError(PlayerError error) {
        Preconditions2.checkParameterNotNull(error, "error");
        // Errors are only logged; none of the owner's fields change.
        SharedState.lock.error("ExoPlayerVideoStream", "onPlayerError:", error);
    }

    @Override
    public final void onPlaybackStateChanged(int state, boolean z) {
        // State 3 fills durationMs only while it is still 0, so the duration is taken once. State
        // 4 counts a loop only on the transition into 4, and only when repeatMode is 0.
        if (state != 3) {
            if (state == 4 && this.owner.playbackState != 4) {
                VideoPlayer player = this.owner.player;
                player.checkThread();
                if (player.state.repeatMode == 0) {
                    this.owner.loopCount++;
                }
            }
        } else if (this.owner.durationMs == 0) {
            PlayerVideoStream stream = this.owner;
            VideoPlayer player = stream.player;
            player.checkThread();
            stream.durationMs = player.state.durationMs();
        }
        // Stored after the checks above so the next callback compares against the previous state;
        // for example two consecutive state-4 calls raise loopCount just once.
        this.owner.playbackState = state;
    }

    @Override
    public final void onRenderedFirstFrame() {
        this.owner.firstFrameRendered = true;
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        // Reason 0 with repeatMode 2 counts a loop, which complements the state-4 path that counts
        // loops when repeatMode is 0.
        if (reason == 0) {
            VideoPlayer player = this.owner.player;
            player.checkThread();
            if (player.state.repeatMode == 2) {
                this.owner.loopCount++;
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        Preconditions2.checkParameterNotNull(size, "size");
        // Width and height are overwritten on every size event, so they always reflect the latest
        // report.
        this.owner.width = size.width;
        this.owner.height = size.height;
    }

    @Override
    public final void onTimelineChanged(MediaTimeline timeline, int i) {
        Preconditions2.checkParameterNotNull(timeline, "timeline");
    }
}
