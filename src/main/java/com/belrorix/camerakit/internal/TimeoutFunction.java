/*
 * Mapper that turns a RunningStatistics accumulator into a periodic stream. It ticks every timeout
 * units on the time scheduler and maps each tick through an AccumulatorMapper bound to that
 * accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimeoutFunction implements Mapper {

    public final long timeout;
    public final TimeUnit unit;

    public final SchedulersHolder scheduler;

    public TimeoutFunction(long timeout, TimeUnit unit, SchedulersHolder scheduler) {
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object apply(Object o) {
        RunningStatistics accumulator = (RunningStatistics) o;
        Preconditions2.checkNotNullParameter(accumulator, "accumulator");
        // timeout is passed as both of the first two interval arguments, so with the usual
        // (initial delay, period) meaning the first tick comes one full timeout after
        // subscription. For example, 5 with SECONDS ticks at 5 s, 10 s and so on.
        return Observable
                .interval(timeout, timeout, unit, ((SchedulerSet) scheduler.schedulers).timeScheduler)
                .map(new AccumulatorMapper(accumulator));
    }
}
