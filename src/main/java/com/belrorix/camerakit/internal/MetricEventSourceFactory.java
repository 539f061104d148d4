/*
 * Keeps a DisplaySink as the event reporter for a metric event-source factory and rejects a null
 * sink.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.metrics.ExtensionOperationalMetricBinaryEventSource;

import java.util.LinkedHashSet;

public final class MetricEventSourceFactory implements ExtensionOperationalMetricBinaryEventSource.Factory {
    public final DisplaySink eventReporter;

    public MetricEventSourceFactory(DisplaySink displaySink) {
        // The check throws before assignment, so a constructed instance always has a non-null
        // eventReporter.
        NullChecks.checkNotNull(displaySink, "eventReporter");
        this.eventReporter = displaySink;
        new LinkedHashSet<>();
    }
}
