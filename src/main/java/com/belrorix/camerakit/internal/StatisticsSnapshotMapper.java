/*
 * Mapper that unboxes its numeric input without using it and returns a new Statistic from the
 * shared running statistics. An input that is not a Number fails the cast.
 */
package com.belrorix.camerakit.internal;

public final class StatisticsSnapshotMapper implements Mapper {
    public final RunningStatistics statistics;

    public StatisticsSnapshotMapper(RunningStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final Object apply(Object sum) {
        ((Number) sum).longValue();
        return statistics.get();
    }
}
