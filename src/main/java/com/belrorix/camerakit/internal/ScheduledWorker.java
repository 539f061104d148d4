/*
 * Worker that runs tasks on a ScheduledExecutorService and tracks each one in a SessionFactory, so
 * one dispose call on the worker reaches every tracked task. After disposal, or once the executor
 * rejects a task, schedule returns EmptyQueueDisposable.INSTANCE instead of scheduling.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledWorker extends Worker {
  public volatile boolean disposed;
  public final ScheduledExecutorService executor;
  public final SessionFactory tasks;

  public ScheduledWorker(ScheduledExecutorService a) {
    this.executor = a;
    this.tasks = new SessionFactory();
  }

  @Override
  public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
    if (this.disposed) {
      return EmptyQueueDisposable.INSTANCE;
    }

    Objects.requireNonNull(runnable, "run is null");
    ScheduledRunnable scheduledRunnable = new ScheduledRunnable(runnable, this.tasks);
    // The task is tracked before submission, so a dispose racing with this call still reaches it.
    this.tasks.add(scheduledRunnable);

    try {
      // A zero or negative delay uses submit to run as soon as possible rather than schedule.
      scheduledRunnable.setFuture(delay <= 0L
          ? this.executor.submit((Callable) scheduledRunnable)
          : this.executor.schedule((Callable) scheduledRunnable, delay, unit));
      return scheduledRunnable;
    } catch (RejectedExecutionException e) {
      // A rejection disposes the whole worker, so every later schedule call also returns the empty
      // disposable.
      dispose();
      ErrorReporter.report(e);
      return EmptyQueueDisposable.INSTANCE;
    }
  }

  @Override
  public final void dispose() {
    if (!this.disposed) {
      this.disposed = true;
      this.tasks.dispose();
    }
  }

  @Override
  public final boolean isDisposed() {
    return this.disposed;
  }
}
