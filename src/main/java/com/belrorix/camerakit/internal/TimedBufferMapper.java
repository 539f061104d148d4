/*
 * For each RunningStatistics accumulator, returns an interval stream whose initial delay and
 * period are both time in unit, scheduled on the secondLayer of the handler's LensesDependencies,
 * with each tick mapped through an AccumulatorMapper for that accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimedBufferMapper implements Mapper {
    public final TimeUnit unit;
    public final ErrorHandler2 scheduler;
    public final long time;

    public TimedBufferMapper(
        long time, TimeUnit unit, ErrorHandler2 scheduler
    ) {
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object apply(Object value) {
        RunningStatistics accumulator = (RunningStatistics) value;
        Preconditions2.checkNotNull(accumulator, "accumulator");
        long time = this.time;
        return Observable.interval(time, time, this.unit, ((LensesDependencies) this.scheduler.dependencies).secondLayer)
                .map(new AccumulatorMapper(accumulator));
    }
}
