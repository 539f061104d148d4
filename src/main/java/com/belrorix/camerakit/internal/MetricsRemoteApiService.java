/*
 * Decorator around a remote API service that counts each request and wraps each response consumer
 * in a MetricsResponseConsumer built with the same factory. delegate and service both hold the
 * constructor's service: send goes through delegate and close through service, so both calls reach
 * one instance.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.IOException;

import common.Consumer;

public final class MetricsRemoteApiService implements LensesComponent.RemoteApiService {
    public final LensesComponent.RemoteApiService delegate;
    public final MetricsRemoteApiFactory factory;
    public final LensesComponent.RemoteApiService service;

    public MetricsRemoteApiService(LensesComponent.RemoteApiService remoteApiService, MetricsRemoteApiFactory metricsRemoteApiFactory) {
        this.delegate = remoteApiService;
        this.factory = metricsRemoteApiFactory;
        this.service = remoteApiService;
    }

    @Override
    public final void close() throws IOException {
        this.service.close();
    }

    @Override
    public final LensesComponent.RemoteApiService.RemoteApiResult send(LensesComponent.RemoteApiService.Request request, Consumer consumer) {
        MetricsRemoteApiFactory factory = this.factory;
        // The counter is incremented in finally, so a request still counts when the delegate's
        // send throws.
        try {
            return this.delegate.send(request, new MetricsResponseConsumer(consumer, factory));
        } finally {
            factory.metricReporter.reportMetric("lens.remote_api.request.count");
        }
    }

    @Override
    public final String toString() {
        // The string names the factory's createFor lambda, followed by the wrapped service.
        return "MetricsReportingRemoteApiServiceFactory$createFor." + this.delegate;
    }
}
