/*
 * Queues metric names for flushing on a task queue taken from the lenses dependencies, and cancels
 * a pending task on close.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

public final class MetricsReporter implements Closeable {
    public final MetricsConsumer logger;
    /**
     * Insertion-ordered map; in this class it is only created.
     */
    public final LinkedHashMap lastReported;
    public Disposable pendingTask;
    public final TaskQueue sink;
    public final TimeUnit timeUnit;

    public MetricsReporter(TimeUnit timeUnit, LensesDependencies lensesDependencies, MetricsConsumer metricsConsumer) {
        Preconditions2.checkNotNull(timeUnit, "timeUnit");
        this.timeUnit = timeUnit;
        this.logger = metricsConsumer;
        this.sink = lensesDependencies.thirdLayer;
        this.lastReported = new LinkedHashMap();
    }

    public final void reportMetric(String metric) {
        Preconditions2.checkNotNull(metric, "metric");
        MetricFlushTask metricFlushTask = new MetricFlushTask(this, metric);
        // Each call enqueues its own MetricFlushTask that holds this reporter and the metric;
        // nothing is flushed within this call.
        this.sink.enqueue(metricFlushTask);
    }

    @Override
    public final void close() {
        // A null pendingTask means there is nothing to cancel.
        Disposable disposable = this.pendingTask;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
