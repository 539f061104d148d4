/*
 * Maps each incoming numeric value to the current value of the held RunningStatistics, whatever
 * that number was.
 */
package com.belrorix.camerakit.internal;

public final class ElapsedTimeMapper implements Mapper {
    public final RunningStatistics statistics;

    public ElapsedTimeMapper(RunningStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        return this.statistics.get();
    }
}
