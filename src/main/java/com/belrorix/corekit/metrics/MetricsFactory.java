package com.belrorix.corekit.metrics;

import com.belrorix.corekit.metrics.models.CounterMetric;
import com.belrorix.corekit.metrics.models.OpMetric;
import com.belrorix.corekit.metrics.models.TimerMetric;
import com.belrorix.corekit.metrics.models.Timestamp;

import java.util.concurrent.TimeUnit;

public class MetricsFactory {

    /**
     * 1000 ms per second and 1,000,000 ns per millisecond.
     */
    public static final long MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1);
    public static final int NANOS_PER_MILLI = (int) TimeUnit.MILLISECONDS.toNanos(1);

    /**
     * @return Current system time cast to Timestamp
     */
    public static Timestamp currentTimestamp() {
        // Example: 1_700_000_123_456 ms gives seconds 1_700_000_123 and nanos 456 * 1_000_000 =
        // 456_000_000. The remainder is cast before multiplying, and 999 * 1_000_000 still fits in
        // an int.
        long timeMillis = System.currentTimeMillis();
        return new Timestamp.Builder()
                .seconds(timeMillis / MILLIS_PER_SECOND)
                .nanos((int) (timeMillis % MILLIS_PER_SECOND) * NANOS_PER_MILLI)
                .build();
    }

    /**
     * Create a counter metric with name and current timestamp
     *
     * @param name Name of counter event
     * @return {@link OpMetric} with name and current timestamp
     */
    public static OpMetric counterMetric(String name) {
        // The count is always 1, so each call records one occurrence. Callers must not reuse the
        // result for repeated events.
        return new OpMetric.Builder()
                .counter_metric(
                        new CounterMetric.Builder().name(name).count(1L).timestamp(currentTimestamp()).build())
                .build();
    }

    /**
     * Create a timer metric with latency, name, and current timestamp
     *
     * @param latencyMillis Latency of event in milliseconds
     * @param name Name of counter event
     * @return {@link OpMetric} with latency, name, and current timestamp
     */
    public static OpMetric timerMetric(long latencyMillis, String name) {
        return new OpMetric.Builder()
                .timer_metric(
                        new TimerMetric.Builder()
                                .name(name)
                                .latency_millis(latencyMillis)
                                .timestamp(currentTimestamp())
                                .build())
                .build();
    }
}
