/*
 * Abstract player timeline whose subclasses report positions, durations, counts and indices. One
 * TimelineWindow per instance is reused as scratch space for window lookups.
 */
package com.belrorix.camerakit.internal;

public abstract class PlayerTimeline {

    public final TimelineWindow period;

    public abstract long getPositionUs();

    public abstract long getDurationUs();

    public abstract long getContentPositionUs();

    public abstract int getWindowCount();

    public abstract int getCurrentWindowIndex();

    public abstract int getCurrentPeriodIndex();

    public abstract qx getTimeline();

    public abstract int getPeriodCount();

    public abstract boolean isCurrentWindowSeekable();

    public PlayerTimeline() {
        // period is created once and passed into each lookup, so lookups reuse it rather than
        // allocating.
        this.period = new TimelineWindow();
    }

    public final boolean isCurrentWindowDynamic() {
        // The cast requires the concrete subclass to be a Defaults4; any other subclass fails here
        // with a ClassCastException.
        qx timeline = ((Defaults4) this).playerState.timeline;
        // The window lookup runs only when p() returns false; otherwise the method returns false.
        return !timeline.p() && timeline.j(this.getCurrentWindowIndex(), this.period, 0L).isDynamic;
    }
}
