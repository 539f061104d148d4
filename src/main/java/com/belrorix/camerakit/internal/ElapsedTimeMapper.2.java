package com.belrorix.camerakit.internal;

public final class ElapsedTimeMapper implements Mapper {

    public final RunningStatistics statistics;

    public ElapsedTimeMapper(RunningStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        // The input must be a Number because of the cast above, but its value is ignored; the
        // result comes only from statistics.
        return this.statistics.getElapsed();
    }
}
