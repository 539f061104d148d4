/*
 * Records lens-apply metrics from a triple of (applied flag with apply duration, latency, lens).
 * When the lens was applied, it emits a timer metric of the apply duration. It then picks a
 * latency value and, if that value reaches 100 ms, emits a LensApplySample in seconds, tagged with
 * the lens id and variant name.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class LensApplyLatencyTracker implements Observer2 {

    public final MetricsSink metricsSink;
    public final ValidLensId lensId;

    public LensApplyLatencyTracker(MetricsSink metricsSink, ValidLensId lensId) {
        this.metricsSink = metricsSink;
        this.lensId = lensId;
    }

    @Override
    public final void accept(Object parameters) {

        Triple2 triple2 = (Triple2) parameters;
        Preconditions2.checkParameterIsNotNull(triple2, "<name for destructuring parameter 0>");

        Pair2 lensAppliedPair = (Pair2) triple2.first;
        Number latency = (Long) triple2.second;
        Prioritized prioritized = (Prioritized) triple2.third;

        MetricsSink sink = metricsSink;

        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Preconditions2.checkParameterIsNotNull(timeUnit, "timeUnit");
        // Converting milliseconds to milliseconds leaves the value unchanged, so this is the
        // wall-clock time in milliseconds.
        long timeStamp = timeUnit.convert(System.currentTimeMillis(), timeUnit);

        boolean lensApplied = (Boolean) lensAppliedPair.first;
        long applyDuration = ((Number) lensAppliedPair.second).longValue();

        if (lensApplied) {
            TimerMetric timer = new TimerMetric("lens.apply_lens_latency", timeStamp, applyDuration);
            sink.metricsEvents.emit(timer);
        }

        // When the lens was not applied, the pair's apply duration replaces the latency taken from
        // the triple. When it was applied, the triple's second element is used.
        if (!lensApplied) {
            latency = applyDuration;
        }

        Preconditions2.checkExpressionValueIsNotNull(latency, "if (lensApplied) {\n     \u2026                        }");
        long latencyMillis = latency.longValue();

        // Latencies under 100 ms produce no sample. For example, 250 ms is reported as 0.25
        // seconds, while 99 ms is dropped.
        if (latencyMillis >= 100L) {

            String lensIdValue = lensId.value;
            Preconditions2.checkExpressionValueIsNotNull(prioritized, "lens");

            // The lens element is only checked for null, and its variant name only read, when a
            // sample is actually emitted.
            String variantName = prioritized.namedVariant.asString();

            double latencySeconds = latencyMillis / 1000.0;
            LensApplySample sample = new LensApplySample(lensIdValue, variantName, latencySeconds, timeStamp);

            sink.latencyEvents.emit(sample);
        }

    }
}
