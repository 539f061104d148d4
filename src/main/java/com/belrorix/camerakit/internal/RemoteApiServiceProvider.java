/*
 * Provider that builds a RemoteApiService from eight injected sources. get() pulls the call
 * factory, the external options reference, the error-remapping consumer, the display sink, the
 * session bridge, the session factory, the API specs and the OkHttp holder, and checks six of them
 * for null. It then builds a metrics reporter on a named dependency set tied to the bridge's
 * session, registers it with the session factory, wraps the options reference in a source
 * observable and passes everything to the service. Each call creates a new reporter and service
 * and registers another reporter.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class RemoteApiServiceProvider implements Provider3 {
    public final Provider3 adjustmentsSource;
    public final InstanceFactory externalOptions;
    public final DisplaySinkProvider generatorSource;
    public final Provider3 disposeSource;
    public final SessionBridgeProvider processorSource;
    public final Provider3 okHttpSource;
    public final Provider3 remappingErrorSource;
    public final Provider3 specsSource;

    public RemoteApiServiceProvider(Provider3 provider2, InstanceFactory instanceFactory, Provider3 provider22, DisplaySinkProvider displaySinkProvider, SessionBridgeProvider sessionBridgeProvider, Provider3 provider23, Provider3 provider24, Provider3 provider25) {
        this.adjustmentsSource = provider2;
        this.externalOptions = instanceFactory;
        this.remappingErrorSource = provider22;
        this.generatorSource = displaySinkProvider;
        this.processorSource = sessionBridgeProvider;
        this.disposeSource = provider23;
        this.specsSource = provider24;
        this.okHttpSource = provider25;
    }

    @Override
    public final Object get() {
        CallFactory callFactory = (CallFactory) this.adjustmentsSource.get();
        // The instance factory's stored value is used directly as an AtomicReference, not through
        // a provider; a value of any other type throws ClassCastException.
        AtomicReference atomicReference = (AtomicReference) this.externalOptions.a;
        FailureMappingConsumer failureMappingConsumer = (FailureMappingConsumer) this.remappingErrorSource.get();
        DisplaySink displaySink = (DisplaySink) this.generatorSource.get();
        SessionBridge sessionBridge = (SessionBridge) this.processorSource.get();
        SessionFactory sessionFactory = (SessionFactory) this.disposeSource.get();
        RemoteApiSpecs remoteApiSpecs = (RemoteApiSpecs) this.specsSource.get();
        OkHttpClientHolder okHttpClientHolder = (OkHttpClientHolder) this.okHttpSource.get();
        Preconditions2.checkNotNullParameter(callFactory, "adjustmentsWithMainLensRepository");
        Preconditions2.checkNotNullParameter(atomicReference, "externalOptions");
        Preconditions2.checkNotNullParameter(failureMappingConsumer, "remappingErrorHandler");
        Preconditions2.checkNotNullParameter(sessionFactory, "disposeOnClose");
        Preconditions2.checkNotNullParameter(remoteApiSpecs, "remoteApiSpecsProvider");
        Preconditions2.checkNotNullParameter(okHttpClientHolder, "okHttpClient");
        // The dotted-path name and the bridge's session are what the reporter's dependency set is
        // built from; a null bridge throws here.
        LensesDependencies lensesDependencies = new LensesDependencies(new DottedPath("RemoteApiServiceUriDataHandler"), sessionBridge.session);
        // Metrics are reported in seconds and consumed into the display sink.
        MetricsReporter metricsReporter = new MetricsReporter(TimeUnit.SECONDS, lensesDependencies, new MetricsConsumer(displaySink));
        // Registering the reporter as a sink with the session factory (checked as disposeOnClose)
        // ties its lifetime to the session.
        sessionFactory.add(StreamExtensionsKt.toSink(metricsReporter));
        // The options observable reads from the shared AtomicReference, so the service sees the
        // options set at that time rather than a copy made here.
        SourceObservable options = Observable.p(new OptionsSource(atomicReference));
        // The specs and OkHttp holder are only null-checked and are not passed to the service.
        return new RemoteApiService(callFactory, options, failureMappingConsumer, displaySink, metricsReporter);
    }
}
