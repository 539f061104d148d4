/*
 * Mapper that turns a RunningStatistics accumulator into a periodic stream. The interval first
 * fires after the timeout and then every timeout in the given unit, on the dependency holder's
 * scheduler, and each tick is mapped through an AccumulatorTickMapper.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimedMapper implements Mapper {
  public final long timeout;
  public final TimeUnit unit;
  public final DependencyHolder dependencies;

  public TimedMapper(long j, TimeUnit timeUnit, DependencyHolder dependencyHolder) {
    this.timeout = j;
    this.unit = timeUnit;
    this.dependencies = dependencyHolder;
  }

  @Override
  public final Object apply(Object obj) {
    // The cast throws ClassCastException for any input other than RunningStatistics.
    RunningStatistics accumulator = (RunningStatistics) obj;
    Preconditions2.checkNotNullParameter(accumulator, "accumulator");
    long timeout = this.timeout;
    return Observable.interval(timeout, timeout, unit,
        ((SchedulerSet) dependencies.schedulers).scheduler).map(new AccumulatorTickMapper(accumulator));
  }
}
