/*
 * Immutable holder pairing a Timeline with an int value and a long timeUs.
 */
package com.belrorix.camerakit.internal;

public final class TimedValue2 {
    public final Timeline timeline;
    public final int value;
    public final long timeUs;

    public TimedValue2(Timeline timeline, int value, long timeUs) {
        this.timeline = timeline;
        this.value = value;
        this.timeUs = timeUs;
    }
}
