/*
 * Decorates a remote API factory so that each create call reports a count metric and a latency
 * metric, then wraps the created service in MetricsRemoteApiService together with this factory.
 * Spec ids pass straight through to the delegate.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class MetricsRemoteApiFactory implements LensesComponent.RemoteApiService.RemoteApiFactory {
    public final Clock2 clock;
    public final LensesComponent.RemoteApiService.RemoteApiFactory delegate;
    public final DisplaySink eventSink;
    public final MetricsReporter metricReporter;
    public final SystemClock2 timer;

    /**
     * The delegate and the event sink must be non-null; the metrics reporter is stored without a
     * check.
     */
    public MetricsRemoteApiFactory(LensesComponent.RemoteApiService.RemoteApiFactory remoteApiFactory, DisplaySink eventSink, MetricsReporter metricsReporter) {
        Clock2 clock2 = Clock2.INSTANCE;
        SystemClock2 systemClock2 = SystemClock2.INSTANCE;
        Preconditions2.checkNotNull(remoteApiFactory, "delegate");
        Preconditions2.checkNotNull(eventSink, "operationalMetricEventReporter");
        this.delegate = remoteApiFactory;
        this.eventSink = eventSink;
        this.metricReporter = metricsReporter;
        this.clock = clock2;
        this.timer = systemClock2;
    }

    @Override
    public final Set getSpecIds() {
        return this.delegate.getSpecIds();
    }

    @Override
    public final LensesComponent.RemoteApiService create(LensModel lensModel) {
        DisplaySink displaySink = this.eventSink;
        // The timer reading stamps both events, while latency comes from two readings of the other
        // clock; for example, a start of 1000 and an end of 1025 report a latency of 25.
        long timestamp = this.timer.now(TimeUnit.MILLISECONDS);
        Clock2 clock2 = this.clock;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long startTime = clock2.now(timeUnit);
        LensesComponent.RemoteApiService service;
        try {
            service = this.delegate.create(lensModel);
        } finally {
            long latency = this.clock.now(timeUnit) - startTime;
            displaySink.report(new CountMetricEvent("lens.remote_api.create.count", timestamp, 1));
            displaySink.report(new TimerMetric("lens.remote_api.create.latency", timestamp, latency));
        }
        return new MetricsRemoteApiService(service, this);
    }
}
