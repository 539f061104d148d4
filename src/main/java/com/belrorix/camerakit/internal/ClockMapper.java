/*
 * Maps each numeric input to clock's current value; the number itself is not used.
 */
package com.belrorix.camerakit.internal;

public final class ClockMapper implements Mapper {
  public final RunningStatistics clock;

  public ClockMapper(RunningStatistics clock) {
    this.clock = clock;
  }

  @Override
  public final Object apply(Object source) {
    ((Number)source).longValue();
    return clock.get();
  }
}
