/*
 * Mapper that turns a RunningStatistics accumulator into a periodic stream. Each tick of an
 * interval on the dependencies' secondLayer scheduler is mapped through AccumulatorMapper.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class ThrottleOperator implements Mapper {

    public final long interval;
    public final TimeUnit unit;
    public final DependencyHolder scheduler;

    public ThrottleOperator(long j, TimeUnit timeUnit, DependencyHolder dependencyHolder) {
        this.interval = j;
        this.unit = timeUnit;
        this.scheduler = dependencyHolder;
    }

    @Override
    public final Object apply(Object obj) {
        RunningStatistics accumulator = (RunningStatistics) obj;
        Preconditions2.checkNotNull(accumulator, "accumulator");
        long j = this.interval;
        // The initial delay and the period are both the interval, so with 500 ms the first value
        // comes after 500 ms and then every 500 ms. The scheduler's dependencies must be
        // LensesDependencies.
        return Observable.interval(j, j, this.unit, ((LensesDependencies) this.scheduler.dependencies).secondLayer).map(new AccumulatorMapper(accumulator));
    }
}
