/*
 * Function that reports each entry of a metrics map as a CountMetricEvent on the DisplaySink and
 * returns UnitValue.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class MetricsConsumer extends LambdaBase implements Function12 {
    public final DisplaySink reporter;

    public MetricsConsumer(DisplaySink displaySink) {
        super(1);
        this.reporter = displaySink;
    }

    @Override
    public final Object invoke(Object value) {
        Map metrics = (Map) value;
        // A null map is rejected before any entry is reported.
        Preconditions2.checkNotNull(metrics, "metrics");
        for (Map.Entry entry : (Set<Map.Entry>) metrics.entrySet()) {
            String key = (String) entry.getKey();
            // Each value must be a Number, and it is narrowed to long. Any other type fails the
            // cast partway through the loop, after the earlier entries have already been sent.
            long count = ((Number) entry.getValue()).longValue();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            Preconditions2.checkNotNull(timeUnit, "timeUnit");
            // The timestamp is the current wall-clock time in milliseconds, because converting
            // milliseconds to milliseconds leaves the value unchanged.
            this.reporter.report(new CountMetricEvent(key, timeUnit.convert(System.currentTimeMillis(), timeUnit), count));
        }

        return UnitValue.INSTANCE;
    }
}
