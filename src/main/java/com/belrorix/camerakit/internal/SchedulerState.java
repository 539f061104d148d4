/*
 * Mutable scheduler flags and counters; lastTimestamp starts at Long.MIN_VALUE, all others at zero
 * or false.
 */
package com.belrorix.camerakit.internal;

public final class SchedulerState {
  public long count;
  public boolean paused;
  public long lastTimestamp = Long.MIN_VALUE;
  public boolean done;
  public boolean started;
}
