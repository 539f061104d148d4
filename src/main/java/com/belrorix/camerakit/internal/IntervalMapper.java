/*
 * Mapper that turns each RunningStatistics accumulator into a new Observable. It is built with
 * Observable.l from the stored period and unit and the holder's secondLayer, then mapped through
 * LongToSupplierFunction bound to that accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class IntervalMapper implements Mapper {
    public final DependencyHolder scheduler;
    public final long period;
    public final TimeUnit unit;

    public IntervalMapper(long j, TimeUnit timeUnit, DependencyHolder dependencyHolder) {
        this.period = j;
        this.unit = timeUnit;
        this.scheduler = dependencyHolder;
    }

    @Override
    public final Object apply(Object obj) {
        RunningStatistics runningStatistics = (RunningStatistics) obj;
        Preconditions2.checkNotNullParameter(runningStatistics, "accumulator");
        long j = this.period;
        // The period is passed in both of the first two positions; the cast throws
        // ClassCastException unless the holder's dependencies are LensesDependencies.
        return Observable.l(j, j, this.unit, ((LensesDependencies) this.scheduler.dependencies).secondLayer).Q(new LongToSupplierFunction(runningStatistics));
    }
}
