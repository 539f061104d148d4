/*
 * Persists, reloads and uploads operational metrics for a MetricsQueue. Unsent metrics are
 * serialized into one SharedPreferences string under a fixed key, so each save replaces the
 * previous snapshot, and load reads that string back through the OpMetric adapter. Upload sorts
 * each OpMetric into counter, timer or level lists, posts them as one Metrics message, and reports
 * the outcome through OperationalUploadCallback.
 */
package com.belrorix.corekit.internal;

import android.content.SharedPreferences;

import com.belrorix.corekit.metrics.MetricsClient;
import com.belrorix.corekit.metrics.MetricsStore;
import com.belrorix.corekit.metrics.models.CounterMetric;
import com.belrorix.corekit.metrics.models.LevelMetric;
import com.belrorix.corekit.metrics.models.Metrics;
import com.belrorix.corekit.metrics.models.OpMetric;
import com.belrorix.corekit.metrics.models.TimerMetric;

import java.util.ArrayList;

public final class OperationalMetricsStore implements MetricsStore<OpMetric> {

    public final SharedPreferences prefs;
    public final MetricsClient client;
    public final MetricsSerializer serializer;

    public OperationalMetricsStore(
            SharedPreferences prefs, MetricsClient metricsClient, MetricsSerializer serializer) {
        this.prefs = prefs;
        this.client = metricsClient;
        this.serializer = serializer;
    }

    @Override
    public void save(ArrayList metrics) {
        // MetricsQueue.saveQueue passes pending and in-flight items together, so the stored string
        // mirrors the whole queue; apply() commits the edit in the background.
        prefs.edit().putString("unsent_operational_metrics", serializer.serialize(metrics)).apply();
    }

    @Override
    public void upload(ArrayList metrics, MetricsStore.UploadCallback metricsCallback) {
        ArrayList<CounterMetric> counters = new ArrayList();
        ArrayList<TimerMetric> timers = new ArrayList();
        ArrayList<LevelMetric> levels = new ArrayList();
        // Each OpMetric lands in at most one list, checked in the order counter, timer, level; one
        // with both a counter and a timer set counts only as a counter, and one with none set is
        // dropped.
        for (Object oMetric : metrics) {
            OpMetric o = (OpMetric) oMetric;
            if (o.counter_metric != null) {
                counters.add(o.counter_metric);
            } else if (o.timer_metric != null) {
                timers.add(o.timer_metric);
            } else {
                if (o.level_metric != null) {
                    levels.add(o.level_metric);
                }
            }
        }
        client.postOperationalMetrics(
                new Metrics.Builder()
                        .counters(counters)
                        .timers(timers)
                        .levels(levels)
                        .build())
                .enqueue(new OperationalUploadCallback(metricsCallback));
    }

    @Override
    public ArrayList load() {
        // When the key has never been written, null is handed to the serializer.
        return serializer.deserialize(
                OpMetric.ADAPTER,
                prefs.getString("unsent_operational_metrics", null));
    }
}
