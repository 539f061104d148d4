/*
 * Runs the scheduled task's action, then disposes that task's disposable whether or not the action
 * threw.
 */
package com.belrorix.camerakit.internal;

public final class CompletionRunnable implements Runnable {
  public final ScheduledTask task;

  public CompletionRunnable(ScheduledTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    try {
      task.action.run();
    } finally {
      task.disposable.dispose();
    }
  }
}
