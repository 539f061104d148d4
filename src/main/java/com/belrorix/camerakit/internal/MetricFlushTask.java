/*
 * Counts one occurrence of a metric in the reporter's lastReported map and schedules a
 * PendingMetricsFlush one time unit later.
 */
package com.belrorix.camerakit.internal;

public final class MetricFlushTask implements Runnable {
    public final MetricsReporter owner;
    public final String metric;

    public MetricFlushTask(MetricsReporter owner, String metric) {
        this.owner = owner;
        this.metric = metric;
    }

    @Override
    public final void run() {
        MetricsReporter owner = this.owner;
        Preconditions2.checkNotNullParameter(owner, "");
        String metric = this.metric;
        Preconditions2.checkNotNullParameter(metric, "$metric");

        // A missing entry counts as 0, so the first run for a metric stores 1.
        Long count = (Long) owner.lastReported.get(metric);
        owner.lastReported.put(metric, (count != null ? count.longValue() : 0L) + 1L);

        // While pendingTask is set, later runs only increase counts and do not schedule another
        // flush.
        if (owner.pendingTask == null) {
            PendingMetricsFlush flush = new PendingMetricsFlush(owner);

            owner.pendingTask = owner.sink.schedule(flush, 1L, owner.timeUnit);
        }
    }
}
