/*
 * Creates and starts a MetricsQueue over an OperationalMetricsStore, uploading up to ten metrics
 * per batch. start() reloads saved metrics and schedules their flush one second later. The tracker
 * must be a LifecycleTracker, and the queue registers itself in that tracker's queues list.
 */
package com.belrorix.corekit.metrics;

import com.belrorix.corekit.internal.KitInfo;
import com.belrorix.corekit.internal.OperationalMetricsStore;
import com.belrorix.corekit.metrics.models.KitType;

import java.util.concurrent.ScheduledExecutorService;

public abstract class OperationalQueueFactory implements ha.a_2 {

    public static MetricsQueue create(
            OperationalMetricsStore metricStore,
            ScheduledExecutorService executor,
            Object tracker) {
        LifecycleTracker lifecycleTracker = (LifecycleTracker) tracker;
        // Reads the kit type; the value itself is not used
        KitType kitType = KitInfo.kitType;

        MetricsQueue queue =
                new MetricsQueue(metricStore, executor, lifecycleTracker, 10 /*batchSize*/);
        queue.start();
        return queue;
    }
}
