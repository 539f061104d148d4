package com.belrorix.corekit.metrics;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class EnqueueRunnable implements Runnable {
  public final Object message;
  public final MetricsQueue queue;

  public EnqueueRunnable(MetricsQueue queue, Object message) {
    this.queue = queue;
    this.message = message;
  }

  /**
   * Add an item to the queue to be uploaded and attempt upload if batch is full
   * Will run on scheduled executor thread
   */
  @Override
  public void run() {
    // New events start with a retry count of 0.
    queue.pendingMetrics.add(new RetryableEvent(message, 0));
    // Saved before any upload is tried, so the event is in storage even if no flush ever runs.
    MetricsQueue.saveQueue(queue);

    // A full batch flushes at once. Otherwise a 30-second flush is scheduled only when none is
    // pending, so later events share that one timer.
    if (queue.pendingMetrics.size() >= queue.batchSize) {
      queue.flush();
    } else if (queue.flushFuture.get() == null) {
      ScheduledFuture<?> future =
          queue.executor.schedule(queue.flushTask, 30, TimeUnit.SECONDS);
      queue.flushFuture.set(future);
    }
  }
}
