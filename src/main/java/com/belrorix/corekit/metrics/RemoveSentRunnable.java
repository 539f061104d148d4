package com.belrorix.corekit.metrics;

@SuppressWarnings("unchecked")
final class RemoveSentRunnable implements Runnable {

  public final UploadResultCallback callback;

  public RemoveSentRunnable(UploadResultCallback uploadResultCallback) {
    this.callback = uploadResultCallback;
  }

  /**
   * Remove all successfully sent items from in-flight queue and save queue
   * Will run in executor
   */
  @Override
  public void run() {
    // Sent items leave the in-flight set, and rewriting storage keeps them from being restored
    // again.
    callback.queue.inFlightMetrics.removeAll(callback.batch);
    MetricsQueue.saveQueue(callback.queue);
  }
}
