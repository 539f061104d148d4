/*
 * Provider that assembles the lens usage component: it pulls each dependency from its provider,
 * checks the required ones for null, opens the lens_usage_metrics preferences and wraps a
 * SwipeDurationSource built from all of them in an AttachableBuilder. Every get call builds a new
 * instance from whatever the providers return at that time.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class LensesComponentProvider implements Provider3 {

    public final Provider3 lensCoreProvider;
    public final Provider3 mainLensRepositoryProvider;
    public final Provider3 cameraLifecycleProvider;
    public final Provider3 lensLoadingLatencyProvider;
    public final DisplaySinkProvider usageStoreProvider;
    public final SessionBridgeProvider reporterProvider;
    public final InstanceFactory appInBackgroundProvider;
    public final ContextProvider contextProvider;

    public LensesComponentProvider(final Provider3 lensCoreProvider, final Provider3 mainLensRepositoryProvider, final Provider3 cameraLifecycleProvider, final Provider3 lensLoadingLatencyProvider, final DisplaySinkProvider usageStoreProvider, final SessionBridgeProvider reporterProvider, final InstanceFactory appInBackgroundProvider, final ContextProvider contextProvider) {
        this.lensCoreProvider = lensCoreProvider;
        this.mainLensRepositoryProvider = mainLensRepositoryProvider;
        this.cameraLifecycleProvider = cameraLifecycleProvider;
        this.lensLoadingLatencyProvider = lensLoadingLatencyProvider;
        this.usageStoreProvider = usageStoreProvider;
        this.reporterProvider = reporterProvider;
        this.appInBackgroundProvider = appInBackgroundProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Observable lensCore = (Observable) lensCoreProvider.get();
        CallFactory mainLensRepository = (CallFactory) mainLensRepositoryProvider.get();
        Observable cameraLifecycle = (Observable) cameraLifecycleProvider.get();
        Observable lensLoadingLatency = (Observable) lensLoadingLatencyProvider.get();
        DisplaySink usageStore = (DisplaySink) usageStoreProvider.get();
        SessionBridge reporter = (SessionBridge) reporterProvider.get();
        // appInBackgroundProvider is an InstanceFactory, so its instance field is read directly
        // instead of calling get.
        Observable appInBackground = (Observable) appInBackgroundProvider.instance;
        Context context = (Context) contextProvider.get();

        // Only these five values go through parameter checks; reporter and context are
        // dereferenced below, where a null would throw NullPointerException, while usageStore is
        // passed on unchecked.
        Preconditions2.checkParameterNotNull(lensCore, "lensCore");
        Preconditions2.checkParameterNotNull(mainLensRepository, "mainLensRepository");
        Preconditions2.checkParameterNotNull(cameraLifecycle, "cameraLifecycle");
        Preconditions2.checkParameterNotNull(lensLoadingLatency, "lensLoadingLatency");

        Preconditions2.checkParameterNotNull(appInBackground, "appInBackground");


        // LensesDependencies pairs a fixed DottedPath with the session read from the reporter.
        LensesDependencies dependencies = new LensesDependencies(new DottedPath("DefaultLensesComponent.Module#reportLensSwipes"), reporter.session);
        // MODE_PRIVATE keeps this preferences file private to the app, and Android returns the
        // same preferences object for the same name on each call, so repeated get calls share
        // stored usage metrics.
        SharedPreferences sharedPreferences = context.getSharedPreferences("lens_usage_metrics", Context.MODE_PRIVATE);
        // The label is the text of the call expression, used in the message if the platform call
        // returned null.
        Preconditions2.checkValueNotNull(sharedPreferences, "context.getSharedPrefere\u2026PE, Context.MODE_PRIVATE)");
        return new AttachableBuilder(
                new SwipeDurationSource(
                        lensCore,
                        mainLensRepository,
                        cameraLifecycle,
                        lensLoadingLatency,
                        usageStore,

                        dependencies,
                        appInBackground,
                        sharedPreferences));
    }
}
