package com.belrorix.corekit.metrics;

/**
 * Shared as the queue's flushTask so a scheduled flush can be cancelled through flushFuture.
 */
final class FlushRunnable implements Runnable {
  public final MetricsQueue queue;

  public FlushRunnable(MetricsQueue queue) {
    this.queue = queue;
  }

  /**
   * Attempt to upload pending metrics
   * Will run on scheduled executor thread
   */
  @Override
  public void run() {
    queue.flush();
  }
}
