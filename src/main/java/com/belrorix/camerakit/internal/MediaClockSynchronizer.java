/*
 * MediaClock that takes playback parameters from the renderer's clock when one is set, and
 * otherwise from a standalone PlaybackClock built on the system clock.
 */
package com.belrorix.camerakit.internal;

public final class MediaClockSynchronizer implements MediaClock {
    public final PlaybackParametersListener clock;
    public boolean pendingSync;
    public MediaClock rendererClock;
    public final PlaybackClock standaloneClock;
    public Renderer renderer;
    /**
     * Chooses the position source regardless of whether rendererClock is set; it starts true at
     * construction.
     */
    public boolean useStandaloneClock;

    public MediaClockSynchronizer(PlaybackParametersListener listener, Clock systemClock) {
        this.clock = listener;
        this.standaloneClock = new PlaybackClock(systemClock);
        this.useStandaloneClock = true;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        MediaClock rendererClock = this.rendererClock;
        return rendererClock != null ? rendererClock.getPlaybackParameters() : this.standaloneClock.playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        if (this.useStandaloneClock) {
            return this.standaloneClock.getPositionUs();
        }
        MediaClock rendererClock2 = this.rendererClock;
        // getClass works as a null check: with the standalone flag off, a missing renderer clock
        // throws NullPointerException here.
        rendererClock2.getClass();
        return rendererClock2.getPositionUs();
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters parameters) {
        MediaClock rendererClock2 = this.rendererClock;
        if (rendererClock2 != null) {
            rendererClock2.setPlaybackParameters(parameters);
            // Reading the parameters back gives the standalone clock the renderer clock's
            // resulting parameters, not the requested ones.
            parameters = this.rendererClock.getPlaybackParameters();
        }
        this.standaloneClock.setPlaybackParameters(parameters);
    }
}
