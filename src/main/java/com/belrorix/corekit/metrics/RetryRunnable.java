package com.belrorix.corekit.metrics;

import java.util.Iterator;

@SuppressWarnings("unchecked")
final class RetryRunnable implements Runnable {

    public final UploadResultCallback callback;

    public RetryRunnable(UploadResultCallback uploadResultCallback) {
        this.callback = uploadResultCallback;
    }

    /**
     * Requeue the items in the batch that have not been retried yet, then save the queue.
     * Will run in executor
     */
    @Override
    public void run() {
        // This must run before incrementRetryCount. Equality includes the count, so incremented
        // items would no longer match their in-flight entries.
        callback.queue.inFlightMetrics.removeAll(callback.batch);

        for (Iterator i = callback.batch.iterator(); i.hasNext(); ) {
            RetryableEvent re = (RetryableEvent) i.next();
            // Each item gets one retry. Count 0 is bumped to 1 and requeued, and an item already
            // at 1 is dropped; the save then drops it from storage too.
            if (re.getRetryCount() < 1) {
                re.incrementRetryCount();
                callback.queue.pendingMetrics.add(re);
            }
        }
        MetricsQueue.saveQueue(callback.queue);
    }
}
