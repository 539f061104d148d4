/*
 * Media clock that extrapolates a playback position from a stored base position. While started, it
 * adds the real time elapsed since that base was set, scaled by the playback speed.
 */
package com.belrorix.camerakit.internal;

import android.os.SystemClock;

public final class PlaybackClock implements StandaloneMediaClock {

    public boolean started;
    public long positionUs;
    public long startTimeMs;
    public final Clock clock;
    public PlaybackParameters playbackParameters;

    public PlaybackClock(Clock clock) {
        this.clock = clock;
        playbackParameters = PlaybackParameters.DEFAULT;
    }

    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
        // Resetting the elapsed-time origin keeps the new base from being pushed forward by time
        // that passed before it was set.
        if (started) {
            startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public long getPositionUs() {
        long positionUs = this.positionUs;
        if (started) {
            long elapsedMs = SystemClock.elapsedRealtime() - startTimeMs;
            // At speed 1 the elapsed ms are converted straight to µs, so a base of 2,000,000 µs
            // plus 500 ms elapsed gives 2,500,000 µs. Other speeds multiply the elapsed ms by
            // scaledUsPerMs instead.
            positionUs += playbackParameters.speed == 1.0F
                    ? com.google.android.exoplayer2.util.Util.msToUs(elapsedMs)
                    : elapsedMs * playbackParameters.scaledUsPerMs;
        }
        return positionUs;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Store the current position as the new base, if applicable.
        if (started) {
            // Update the base position to reflect the current position before applying the new playback
            // parameters.
            setPositionUs(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }
}
