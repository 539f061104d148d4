/*
 * A Mapper that turns a RunningStatistics accumulator into an Observable. It calls Observable.l
 * with the period as both of its first two arguments, the unit and the session's secondLayer, then
 * applies Q with a StatisticsReader bound to that accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimedSampler implements Mapper {
    public final long period;
    public final RemoveFilterByIdOperation owner;
    public final TimeUnit unit;

    public TimedSampler(long j, TimeUnit timeUnit, RemoveFilterByIdOperation removeFilterByIdOperation) {
        this.period = j;
        this.unit = timeUnit;
        this.owner = removeFilterByIdOperation;
    }

    @Override
    public final Object apply(Object obj) {
        RunningStatistics runningStatistics = (RunningStatistics) obj;
        Preconditions2.checkNotNullParameter(runningStatistics, "accumulator");
        long j = this.period;
        return Observable.l(j, j, this.unit, ((LensesDependencies) this.owner.lensSession).secondLayer).Q(new StatisticsReader(runningStatistics));
    }
}
