/*
 * Mapper that unboxes its input as a Number, ignores the value, and returns the shared running
 * statistics' current value.
 */
package com.belrorix.camerakit.internal;

public final class RunningStatsMapper implements Mapper {
  public final RunningStatistics statistics;

  public RunningStatsMapper(RunningStatistics runningStatistics) {
    this.statistics = runningStatistics;
  }

  @Override
  public final Object apply(Object obj) {
    ((Number) obj).longValue();
    return this.statistics.get();
  }
}
