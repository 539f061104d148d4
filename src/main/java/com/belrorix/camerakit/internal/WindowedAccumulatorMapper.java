/*
 * Maps each RunningStatistics accumulator to a repeating interval Observable whose first delay and
 * period both equal timeout in timeUnit, and passes each tick through a collector bound to that
 * accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/**
 * Works like the registry-based mapper, but reads the scheduler from a SuspendFilterUpdatesOperation
 * and maps ticks through StatisticsCollector2.
 */
public final class WindowedAccumulatorMapper implements Mapper {
    public final long timeout;
    public final TimeUnit timeUnit;
    public final SuspendFilterUpdatesOperation source;

    public WindowedAccumulatorMapper(long timeout, TimeUnit timeUnit, SuspendFilterUpdatesOperation source) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.source = source;
    }

    @Override
    public final Object apply(Object o) {
        RunningStatistics statistics = (RunningStatistics) o;
        // The accumulator is checked for null before any scheduling work starts.
        Preconditions2.checkNotNull(statistics, "accumulator");
        long period = this.timeout;
        // For example, timeout 2 with SECONDS passes 2 as both interval arguments; the source's
        // scheduler must be a LensesDependencies, or every apply call throws ClassCastException.
        return Observable
                .interval(period, period, this.timeUnit, ((LensesDependencies) source.scheduler).secondLayer)
                .map(new StatisticsCollector2(statistics));
    }
}
