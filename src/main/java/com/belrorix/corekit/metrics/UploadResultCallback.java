package com.belrorix.corekit.metrics;

import java.util.List;

/**
 * Manage the result of uploading items
 * <p>
 * Can be called on any thread.
 * Will enqueue into an ordered executor that manages pending items
 */
final class UploadResultCallback implements MetricsStore.UploadCallback {

  public final List batch;
  public final MetricsQueue queue;

  public UploadResultCallback(MetricsQueue queue, List batch) {
    this.queue = queue;
    this.batch = batch;
  }

  @Override
  public void onSuccess() {
    // Upload results arrive on a network thread, so every outcome is posted to the executor that
    // also changes the queue's pending and in-flight sets.
    queue.executor.execute(new RemoveSentRunnable(this));
  }

  @Override
  public void onFailure() {
     queue.executor.execute(new RequeueRunnable(this));
  }

  @Override
  public void onRetry() {
    queue.executor.execute(new RetryRunnable(this));
  }
}
