package com.belrorix.corekit.metrics;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
final class RestoreRunnable implements Runnable {
    public final MetricsQueue queue;

    public RestoreRunnable(MetricsQueue queue) {
        this.queue = queue;
    }

    /**
     * Restore any stored items that have not been uploaded.
     * Will be run once when the queue is started
     */
    @Override
    public void run() {
        List restoredMetrics = queue.store.load();

        // Null or empty storage schedules nothing. Restored items flush after one second instead
        // of waiting for the 30-second enqueue timer.
        if (restoredMetrics != null && !restoredMetrics.isEmpty()) {
            queue.pendingMetrics.addAll(restoredMetrics);
            ScheduledFuture<?> future =
                    queue.executor.schedule(queue.flushTask, 1, TimeUnit.SECONDS);
            queue.flushFuture.set(future);
        }
    }
}
