/*
 * Runs a ScheduledTaskHolder's action once its deadline has passed, and reschedules itself on the
 * task's executor when it wakes early.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class DelayedTaskRunner implements Runnable {
  public final ScheduledTaskHolder task;

  public DelayedTaskRunner(ScheduledTaskHolder task) {
    this.task = task;
  }

  @Override
  public final void run() {
    ScheduledTaskHolder task = this.task;
    // A stopped task only drops its future, and nothing runs.
    if (!task.running) {
      task.scheduledFuture = null;
      return;
    }
    long nowNanos =
        TimeUnit.NANOSECONDS.convert(task.lifecycle.nanoTime(), TimeUnit.NANOSECONDS);
    // Subtracting before comparing stays correct if nanoTime wraps; e.g. lastRunTime 5,000,000 at
    // a now of 3,000,000 reschedules after 2,000,000 ns.
    if (task.lastRunTime - nowNanos > 0) {
      ScheduledTaskHolder task2 = this.task;
      RescheduleTask SoundState2 = new RescheduleTask(task2);
      task2.scheduledFuture =
          task2.executor.schedule(SoundState2, task2.lastRunTime - nowNanos, TimeUnit.NANOSECONDS);
      return;
    }
    ScheduledTaskHolder task3 = this.task;
    task3.running = false;
    task3.scheduledFuture = null;
    task3.config.run();
  }
}
