/*
 * Runs a task repeatedly by resubmitting itself to the executor after each run, and lets the whole
 * chain be cancelled through dispose. Once disposed, periodicFuture and runnerFuture both hold the
 * shared CANCELLED sentinel, and each new run's Future is published into runnerFuture.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledRunnableFuture implements Callable, Disposable {
  public static final FutureTask CANCELLED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

  public final Runnable task;
  public final AtomicReference periodicFuture;
  public final AtomicReference runnerFuture;
  public Thread runnerThread;

  public final ScheduledExecutorService executor;

  public ScheduledRunnableFuture(Runnable task, ScheduledExecutorService executor) {
      this.task = task;
      periodicFuture = new AtomicReference<>();
      runnerFuture = new AtomicReference<>();
      this.executor = executor;
    }

    @Override
    public final void dispose() {
    FutureTask futureTask = CANCELLED;
    Future future = (Future) periodicFuture.getAndSet(CANCELLED);
    if (future != null && future != futureTask) {
      // Interrupts only when dispose is called from a thread other than the one running the task.
      future.cancel(runnerThread != Thread.currentThread());
    }
    future = (Future) runnerFuture.getAndSet(CANCELLED);
    if (future != null && future != futureTask) {
      future.cancel(runnerThread != Thread.currentThread());
    }
  }

    @Override
    public final boolean isDisposed() {
    // Only periodicFuture is checked, since dispose swaps it to CANCELLED first.
    return periodicFuture.get() == CANCELLED;
  }

  @Override
  public final Object call() {
    runnerThread = Thread.currentThread();
    try {
      try {
        task.run();
      } finally {
        runnerThread = null;
      }
      Future future = executor.submit(this);
      while (true) {
        AtomicReference runner = this.runnerFuture;
        Future f2 = (Future) runner.get();
        // If dispose ran in the meantime, the run just submitted is cancelled instead of being
        // published.
        if (f2 == CANCELLED) {
          future.cancel(runnerThread != Thread.currentThread());
          break;
        }
        if (runner.compareAndSet(f2, future)) {
          break;
        }
      }
    } catch (Throwable ex) {
      // Failures from the task or from resubmission are reported, then rethrown.
      runnerThread = null;
      ErrorReporter.report(ex);
      throw ex;
    }

    return null;
  }

}
