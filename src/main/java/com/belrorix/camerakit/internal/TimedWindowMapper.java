/*
 * Mapper that turns each RunningStatistics accumulator into a periodic stream of snapshots. It
 * ticks on the lenses scheduler with the same value as initial delay and period. For example, a
 * timeout of 5 SECONDS emits at 5 s, 10 s, and 15 s. Each tick is mapped to
 * AccumulatorSnapshotMapper over that same accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimedWindowMapper implements Mapper {

    public final long timeout;
    public final TimeUnit unit;
    public final DependencyHolder schedulerHolder;

    public TimedWindowMapper(long timeout, TimeUnit unit, DependencyHolder schedulerHolder) {
        this.timeout = timeout;
        this.unit = unit;
        this.schedulerHolder = schedulerHolder;
    }

    @Override
    public final Object apply(Object o) {
        RunningStatistics accumulator = (RunningStatistics) o;

        Preconditions2.checkNotNullParameter(accumulator, "accumulator");

        long l = this.timeout;

        Observable ticks = Observable.interval(l, l, this.unit, ((LensesDependencies) schedulerHolder.dependencies).scheduler);
        Observable result = ticks.map(new AccumulatorSnapshotMapper(accumulator));
        return result;
    }
}
