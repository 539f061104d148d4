package com.belrorix.corekit.metrics;

@SuppressWarnings("unchecked")
final class RequeueRunnable implements Runnable {

  public final UploadResultCallback callback;

  public RequeueRunnable(UploadResultCallback uploadResultCallback) {
    this.callback = uploadResultCallback;
  }

  /**
   * Requeue all the items in the batch.
   * Will run in executor
   */
  @Override
  public void run() {
    // The whole batch goes back to pending with unchanged retry counts, so I/O failures never use
    // up the single retry.
    callback.queue.inFlightMetrics.removeAll(callback.batch);
    callback.queue.pendingMetrics.addAll(callback.batch);
  }
}
