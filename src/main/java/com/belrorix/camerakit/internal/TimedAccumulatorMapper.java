/*
 * Maps a RunningStatistics accumulator to an interval Observable on the secondLayer scheduler of
 * the registry's LensesDependencies, and maps each tick through a StatisticsCollector bound to
 * that accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimedAccumulatorMapper implements Mapper {
    public final long timeout;
    public final TimeUnit timeUnit;
    public final SubscriptionRegistry source;

    public TimedAccumulatorMapper(long timeout, TimeUnit timeUnit, SubscriptionRegistry source) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.source = source;
    }

    @Override
    public final Object apply(Object o) {
        RunningStatistics statistics = (RunningStatistics) o;
        Preconditions2.checkNotNull(statistics, "accumulator");
        long period = this.timeout;
        // timeout is passed as both the first and second interval arguments; for example, 500 with
        // MILLISECONDS gives 500 for each, and the registry's scheduler must be a
        // LensesDependencies, or the cast throws on every call.
        return Observable
            .interval(period, period, this.timeUnit, ((LensesDependencies) source.scheduler).secondLayer)
            .map(new StatisticsCollector(statistics));
    }
}
