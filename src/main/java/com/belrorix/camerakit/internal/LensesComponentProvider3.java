/*
 * Assembles the lens core on demand. Each get call reads all eleven dependencies from their
 * providers, null-checks seven of them, and returns a new Observable that builds the lens core
 * through a LensCoreCallable holding those values. The Observable is made with fromCallable, then
 * publish and autoConnect. As a result, the callable does not run when get returns but when the
 * first subscriber arrives, and later subscribers to that same Observable share its single run.
 */
package com.belrorix.camerakit.internal;

public final class LensesComponentProvider3 implements Provider3 {
    public final Provider3 coreComponentProvider;
    public final Provider3 storageConfigMappingProvider;
    public final ConfigCacheProvider configCache;
    public final ConfigValueProvider lifecycleProvider;
    public final RemappingHandlerProvider remappingHandler;
    public final Provider3 cameraLifecycleProvider;
    public final Provider3 remappingErrorHandlerProvider;
    public final Provider3 processingRotationProvider;
    public final Provider3 defaultRotationProvider;
    public final SessionBridgeProvider imageProcessorProvider;
    public final Provider3 configurationRepositoryProvider;

    public LensesComponentProvider3(Provider3 coreComponentProvider2, Provider3 storageConfigMappingProvider2, ConfigCacheProvider configCache2, ConfigValueProvider lifecycleProvider2, RemappingHandlerProvider remappingHandler2, Provider3 cameraLifecycleProvider2, Provider3 remappingErrorHandlerProvider2, Provider3 processingRotationProvider2, Provider3 defaultRotationProvider2, SessionBridgeProvider imageProcessorProvider2, Provider3 configurationRepositoryProvider2) {
        this.coreComponentProvider = coreComponentProvider2;
        this.storageConfigMappingProvider = storageConfigMappingProvider2;
        this.configCache = configCache2;
        this.lifecycleProvider = lifecycleProvider2;
        this.remappingHandler = remappingHandler2;
        this.cameraLifecycleProvider = cameraLifecycleProvider2;
        this.remappingErrorHandlerProvider = remappingErrorHandlerProvider2;
        this.processingRotationProvider = processingRotationProvider2;
        this.defaultRotationProvider = defaultRotationProvider2;
        this.imageProcessorProvider = imageProcessorProvider2;
        this.configurationRepositoryProvider = configurationRepositoryProvider2;
    }

    @Override
    public final Object get() {
        // Every provider is read before any check, so each provider's get runs even if an earlier
        // value then fails its null check.
        CoreComponent coreComponent = (CoreComponent) this.coreComponentProvider.get();
        StorageConfigMapping storageConfigMapping = (StorageConfigMapping) this.storageConfigMappingProvider.get();
        Marker6 marker6 = (Marker6) this.configCache.get();
        ConfigHolder6 configHolder6 = (ConfigHolder6) this.lifecycleProvider.get();
        RemappingHandler remappingHandler = (RemappingHandler) this.remappingHandler.get();
        CameraLifecycleBase cameraLifecycleBase = (CameraLifecycleBase) this.cameraLifecycleProvider.get();
        FailureMappingConsumer failureMappingConsumer = (FailureMappingConsumer) this.remappingErrorHandlerProvider.get();
        Observable observable = (Observable) this.processingRotationProvider.get();
        Observable observable2 = (Observable) this.defaultRotationProvider.get();
        SessionBridge sessionBridge = (SessionBridge) this.imageProcessorProvider.get();
        ConfigurationRepository protoReader2 = (ConfigurationRepository) this.configurationRepositoryProvider.get();
        // Only seven values are checked. marker6, configHolder6, remappingHandler and
        // sessionBridge pass through unchecked, and a null sessionBridge throws when its session
        // is read just below.
        Preconditions2.checkNotNullParameter(coreComponent, "coreComponent");
        Preconditions2.checkNotNullParameter(storageConfigMapping, "storageConfigMapping");
        Preconditions2.checkNotNullParameter(cameraLifecycleBase, "cameraLifecycle");
        Preconditions2.checkNotNullParameter(failureMappingConsumer, "remappingErrorHandler");
        Preconditions2.checkNotNullParameter(observable, "processingDisplayRotationObservable");
        Preconditions2.checkNotNullParameter(observable2, "defaultDisplayRotationObservable");
        Preconditions2.checkNotNullParameter(protoReader2, "configurationRepository");
        // The DottedPath names this module binding, and the session comes from the value supplied
        // by the SessionBridge provider.
        LensesDependencies lensesDependencies = new LensesDependencies(new DottedPath("DefaultLensesComponent.Module#lensCoreWithImageProcessor"), sessionBridge.session);
        // Sharing holds per returned instance: two get calls produce two Observables, and each
        // runs the callable once for its own subscribers.
        return Observable.fromCallable(new LensCoreCallable(failureMappingConsumer, lensesDependencies, storageConfigMapping, coreComponent, protoReader2, marker6, configHolder6, cameraLifecycleBase, remappingHandler, observable, observable2)).publish().autoConnect();
    }
}
