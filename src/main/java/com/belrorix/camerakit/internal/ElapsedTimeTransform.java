/*
 * Mapper that ignores its input and returns the current value of the held RunningStatistics.
 */
package com.belrorix.camerakit.internal;

public final class ElapsedTimeTransform implements Mapper {
    public final RunningStatistics clock;

    public ElapsedTimeTransform(final RunningStatistics clock) {
        this.clock = clock;
    }

    @Override
    public final Object apply(final Object anyValue) {
        return clock.get();
    }
}
