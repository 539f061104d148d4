/*
 * Builds a new LensSessionFactory on every get from a context, a JSON serializer, a reporter and a
 * session bridge. The context is read directly from its holder, while the other three come from
 * providers and are cast to the expected types. A default core URL provider and feature toggles
 * tied to the bridge's scheduler are built for each call as well.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class ReporterBackedFactory implements Provider3 {
    public final Context2 contextProvider;
    public final Provider3 jsonSerializerProvider;
    public final Provider3 reporterProvider;
    public final Provider3 schedulersProvider;

    public ReporterBackedFactory(Context2 contextProvider, Provider3 jsonSerializerProvider, Provider3 reporterProvider, Provider3 schedulersProvider) {
        this.contextProvider = contextProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
        this.reporterProvider = reporterProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public final Object get() {
        // The context comes from the holder's instance field, not from a provider call.
        Context context = (Context) this.contextProvider.instance;
        JsonSerializer jsonSerializer = (JsonSerializer) this.jsonSerializerProvider.get();
        DisplaySink reporter = (DisplaySink) this.reporterProvider.get();
        SessionBridge sessionBridge = (SessionBridge) this.schedulersProvider.get();
        DefaultLensCoreUrlProvider urlProvider = new DefaultLensCoreUrlProvider();
        NoOpConsumer5 noOpConsumer = new NoOpConsumer5("");
        // A new FeatureToggles with a no-op consumer is made on every call, so factories do not
        // share toggles.
        FeatureToggles featureToggles = new FeatureToggles(noOpConsumer, sessionBridge.scheduler);
        // The reporter is wrapped in LensDetailsForwarder and the context in SessionFileProvider
        // before they reach the factory.
        return new LensSessionFactory(new SessionFileProvider(context), new LensDetailsForwarder(reporter), urlProvider, jsonSerializer, featureToggles);
    }
}
