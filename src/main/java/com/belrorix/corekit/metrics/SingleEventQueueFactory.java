/*
 * Creates and starts a MetricsQueue over a SingleEventStore with a batch size of 1. Because the
 * pending size reaches 1 on every add, each accepted event triggers an immediate flush instead of
 * waiting for the 30-second timer. The tracker argument is cast to LifecycleTracker.
 */
package com.belrorix.corekit.metrics;

import com.belrorix.corekit.internal.KitInfo;
import com.belrorix.corekit.internal.SingleEventStore;
import com.belrorix.corekit.metrics.models.KitType;

import java.util.concurrent.ScheduledExecutorService;

public abstract class SingleEventQueueFactory implements ha.a_2 {

    public static MetricsQueue create(
            SingleEventStore metricStore,
            ScheduledExecutorService executor,
            Object tracker) {
        LifecycleTracker lifecycleTracker = (LifecycleTracker) tracker;
        // Reads the kit type; the value itself is not used
        KitType kitType = KitInfo.kitType;

        MetricsQueue queue =
                new MetricsQueue(metricStore, executor, lifecycleTracker, 1 /*batchSize*/);
        queue.start();
        return queue;
    }
}
