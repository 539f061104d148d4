/*
 * Builds a fresh DefaultLegalProcessor every time get is called. Each call pulls six dependencies:
 * five from providers and the Android context straight from an InstanceFactory field. It then
 * requires every one of them, and the context's resources, to be non-null. Before returning, the
 * processor is added to the disposeOnClose SessionFactory. Because of that, every call registers
 * one more processor there.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.content.res.Resources;

public final class ProcessorProvider4 implements Provider3 {
    public final Provider3 legalProcessorSourceProvider;
    public final Provider3 cofConfigurationMapProvider;
    public final Provider3 childrenProtectionActRestrictedProvider;
    /**
     * Unlike the other dependencies this is an InstanceFactory, read through its instance field
     * rather than a get call.
     */
    public final InstanceFactory contextProvider;
    public final Provider3 disposeOnCloseProvider;
    public final Provider3 schedulersProvider;

    public ProcessorProvider4(
            Provider3 legalProcessorSourceProvider,
            Provider3 cofConfigurationMapProvider,
            Provider3 childrenProtectionActRestrictedProvider,
            InstanceFactory contextProvider,
            Provider3 disposeOnCloseProvider,
            Provider3 schedulersProvider) {
        this.legalProcessorSourceProvider = legalProcessorSourceProvider;
        this.cofConfigurationMapProvider = cofConfigurationMapProvider;
        this.childrenProtectionActRestrictedProvider = childrenProtectionActRestrictedProvider;
        this.contextProvider = contextProvider;
        this.disposeOnCloseProvider = disposeOnCloseProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public final Object get() {
    // All dependencies are fetched before any null check, so an exception from a provider surfaces
    // before the checks run.
    v8.ImageProcessorSource legalProcessorSource = (v8.ImageProcessorSource) legalProcessorSourceProvider.get();
    CofConfigurationMap cofConfigurationMap = (CofConfigurationMap) cofConfigurationMapProvider.get();
    ModelLookup childrenProtectionActRestricted = (ModelLookup) childrenProtectionActRestrictedProvider.get();
    // Read straight from the factory's stored instance; no provider call is involved.
    Context context = (Context) contextProvider.instance;
    SessionFactory disposeOnClose = (SessionFactory) disposeOnCloseProvider.get();
    SessionBridge schedulers = (SessionBridge) schedulersProvider.get();

        Preconditions2.checkNotNull(legalProcessorSource, "legalProcessorSource");
        // Some check labels name the provider rather than the value, so error messages may differ
        // from the local variable names.
        Preconditions2.checkNotNull(cofConfigurationMap, "cofConfigurationMapProvider");
        Preconditions2.checkNotNull(childrenProtectionActRestricted, "childrenProtectionActRestricted");
        Preconditions2.checkNotNull(context, "context");
        Preconditions2.checkNotNull(disposeOnClose, "disposeOnClose");
        Preconditions2.checkNotNull(schedulers, "schedulersProvider");

        Resources resources = context.getResources();
        // Resources are checked separately because the constructor below takes them, not the
        // context.
        Preconditions2.checkNotNullValue(resources, "context.resources");

        // Only the session taken from the SessionBridge is passed on; the bridge itself goes no
        // further.
        LensesDependencies dependencies =
                new LensesDependencies(new DottedPath(""), schedulers.session);

        DefaultLegalProcessor processor =
                new DefaultLegalProcessor(
                        legalProcessorSource,
                        cofConfigurationMap,
                        childrenProtectionActRestricted,
                        resources,
                        dependencies);

        // Added before returning, so the processor is already tracked by disposeOnClose by the
        // time a caller gets it.
        disposeOnClose.add(processor);
        return processor;
    }
}
