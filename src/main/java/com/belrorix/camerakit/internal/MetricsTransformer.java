/*
 * Adds metric recording to a ModelLookup stream. The upstream is mapped through Identity, which
 * passes each item through unchanged, and then wrapped in a RecordingOperator whose
 * MetricsRecorder uses the given clock and reporter. The result is built as a ResultObservable
 * with null and FallbackItem.INSTANCE as its other two arguments.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class MetricsTransformer implements RequestMapper2 {
    public final DisplaySink operationalMetricEventReporter;
    public final Clock systemClock;

    public MetricsTransformer(DisplaySink operationalMetricEventReporter, Clock systemClock) {
        this.operationalMetricEventReporter = operationalMetricEventReporter;
        this.systemClock = systemClock;
    }

    @Override
    public final OutputListener map(ModelLookup upstream) {
        DisplaySink reporter = this.operationalMetricEventReporter;
        // All three inputs are checked up front, so a missing reporter, clock or upstream fails
        // before any operator is built.
        Preconditions2.checkNotNull(reporter, "$operationalMetricEventReporter");
        Clock clock = this.systemClock;
        Preconditions2.checkNotNull(clock, "$systemClock");
        Preconditions2.checkNotNull(upstream, "upstream");
        RecordingOperator recordingOperator = new RecordingOperator(
                new MapOperator(upstream, Identity.INSTANCE),
                new MetricsRecorder(clock, reporter)
        );
        FallbackItem fallbackItem = FallbackItem.INSTANCE;
        Objects.requireNonNull(fallbackItem, "item is null");
        return new ResultObservable(recordingOperator, null, fallbackItem);
    }
}
