/*
 * Maps each numeric input to the current result of source.get; the input's value does not affect
 * the result.
 */
package com.belrorix.camerakit.internal;

public final class LongToValueMapper implements Mapper {

  public final RunningStatistics source;

  public LongToValueMapper(RunningStatistics source) {
    this.source = source;
  }

  @Override
  public final Object apply(Object x) {
    ((Number) x).longValue();
    return this.source.get();
  }
}
