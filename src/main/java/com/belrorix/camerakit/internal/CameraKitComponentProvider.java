/*
 * Assembles the lens-processing component graph on demand. get pulls each dependency from a
 * provider or a stored instance and checks the required ones. It then builds shared resolution
 * sources and size handles and registers a factory and releaser per component type in a
 * FactoryRegistryBuilder. Five types get default factories if they are still absent, and then the
 * map is frozen into a FactoryRegistry. The registry, streams read from the configuration
 * repository and the shared resolutions go to a ComponentCreator, returned inside a LazyComponent.
 * The constructor only stores its arguments, so every check happens when get runs.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.LinkedHashMap;

/**
 * Fields typed InstanceFactory are read through their instance field with no call; the Provider3
 * fields and the dedicated provider fields are resolved by calling get.
 */
public final class CameraKitComponentProvider implements Provider3 {
    public final ContextProvider contextProvider;
    public final InstanceFactory lensConfig;
    public final Provider3 qualifiedSchedulers;
    public final TrackingProvider trackingProvider;
    public final AnalyticsBusProvider analyticsBus;
    public final Provider3 resourceManagerProvider;
    public final InstanceFactory faceDetectorFactory;
    public final InstanceFactory profilingMode;
    public final InstanceFactory exceptionHandler;
    public final InstanceFactory stateStore;
    public final InstanceFactory assetUploadManager;
    public final InstanceFactory uriDataHandlerFactories;
    public final InstanceFactory systemUiPositionProvider;
    public final InstanceFactory fallbackGestureHandler;
    public final InstanceFactory mediaConfig;
    public final InstanceFactory isLoggingEnabled;
    public final InstanceFactory isTrackingEnabled;
    public final InstanceFactory trackingConfiguration;
    public final InstanceFactory isFeatureEnabled;
    public final InstanceFactory platformTrackingAvailability;
    public final InstanceFactory isNativeLogsEnabled;
    public final InstanceFactory isPlatformEnabled;
    public final InstanceFactory isProcessingEnabled;
    public final InstanceFactory isDeviceSupported;
    public final InstanceFactory processingRotation;
    public final InstanceFactory defaultRotation;
    public final InstanceFactory isFrontCamera;
    public final InstanceFactory gpuIndexFeature;

    /**
     * Stores all 28 dependencies without reading or checking any of them; resolution waits until
     * get.
     */
    public CameraKitComponentProvider(
            ContextProvider contextProvider, InstanceFactory lensConfig, Provider3 qualifiedSchedulers,
            TrackingProvider trackingProvider,
            AnalyticsBusProvider analyticsBus, Provider3 resourceManagerProvider, InstanceFactory faceDetectorFactory,
            InstanceFactory profilingMode, InstanceFactory exceptionHandler, InstanceFactory stateStore,
            InstanceFactory assetUploadManager, InstanceFactory uriDataHandlerFactories,
            InstanceFactory systemUiPositionProvider, InstanceFactory fallbackGestureHandler,
            InstanceFactory mediaConfig, InstanceFactory isLoggingEnabled, InstanceFactory isTrackingEnabled,
            InstanceFactory trackingConfiguration, InstanceFactory isFeatureEnabled, InstanceFactory platformTrackingAvailability, InstanceFactory isNativeLogsEnabled, InstanceFactory isPlatformEnabled, InstanceFactory isProcessingEnabled, InstanceFactory isDeviceSupported, InstanceFactory processingRotation, InstanceFactory defaultRotation, InstanceFactory isFrontCamera, InstanceFactory gpuIndexFeature) {
        this.contextProvider = contextProvider;
        this.lensConfig = lensConfig;
        this.qualifiedSchedulers = qualifiedSchedulers;
        this.trackingProvider = trackingProvider;
        this.analyticsBus = analyticsBus;
        this.resourceManagerProvider = resourceManagerProvider;
        this.faceDetectorFactory = faceDetectorFactory;
        this.profilingMode = profilingMode;
        this.exceptionHandler = exceptionHandler;
        this.stateStore = stateStore;
        this.assetUploadManager = assetUploadManager;
        this.uriDataHandlerFactories = uriDataHandlerFactories;
        this.systemUiPositionProvider = systemUiPositionProvider;
        this.fallbackGestureHandler = fallbackGestureHandler;
        this.mediaConfig = mediaConfig;
        this.isLoggingEnabled = isLoggingEnabled;
        this.isTrackingEnabled = isTrackingEnabled;
        this.trackingConfiguration = trackingConfiguration;
        this.isFeatureEnabled = isFeatureEnabled;
        this.platformTrackingAvailability = platformTrackingAvailability;
        this.isNativeLogsEnabled = isNativeLogsEnabled;
        this.isPlatformEnabled = isPlatformEnabled;
        this.isProcessingEnabled = isProcessingEnabled;
        this.isDeviceSupported = isDeviceSupported;
        this.processingRotation = processingRotation;
        this.defaultRotation = defaultRotation;
        this.isFrontCamera = isFrontCamera;
        this.gpuIndexFeature = gpuIndexFeature;
    }

    /**
     * Each call resolves dependencies afresh and builds a new registry, creator and wrapper;
     * nothing is cached on this provider between calls.
     */
    @Override
    public final Object get() {
        // Context is resolved first, so a failing context provider stops get before lensConfig is
        // examined.
        Context context = (Context) this.contextProvider.get();
        // Only an absent lens configuration passes this cast.
        if (this.lensConfig.instance != null) {
            throw new ClassCastException();
        }
        // These four values come from provider get calls; every value after them reads a stored
        // instance directly.
        QualifiedSchedulers qualifiedSchedulers = (QualifiedSchedulers) this.qualifiedSchedulers.get();
        TrackingService tracking = (TrackingService) this.trackingProvider.get();
        ConfigurationRepository analyticsBus = (ConfigurationRepository) this.analyticsBus.get();
        CoreResourceManager coreResourceManager = (CoreResourceManager) this.resourceManagerProvider.get();
        FaceDetectorFactory faceDetectorFactory = (FaceDetectorFactory) this.faceDetectorFactory.instance;
        ReportingMode profilingMode = (ReportingMode) this.profilingMode.instance;
        ResultListener exceptionHandler = (ResultListener) this.exceptionHandler.instance;
        SourcePair stateStore = (SourcePair) this.stateStore.instance;
        AssetUploadManager assetUploadManager = (AssetUploadManager) this.assetUploadManager.instance;
        Supplier uriDataHandlerFactories = (Supplier) this.uriDataHandlerFactories.instance;
        Unit2 systemUiElementsPositionProvider = (Unit2) this.systemUiPositionProvider.instance;
        FallbackGestureHandler fallbackGestureHandler = (FallbackGestureHandler) this.fallbackGestureHandler.instance;
        MediaStorageConfig mediaConfig = (MediaStorageConfig) this.mediaConfig.instance;
        // Each Boolean instance is unboxed on assignment, so a null instance in any flag factory
        // throws NullPointerException at its line.
        boolean isLoggingEnabled = (Boolean) this.isLoggingEnabled.instance;
        boolean isTrackingEnabled = (Boolean) this.isTrackingEnabled.instance;
        TrackingConfiguration trackingConfiguration = (TrackingConfiguration) this.trackingConfiguration.instance;
        boolean isFeatureEnabled = (Boolean) this.isFeatureEnabled.instance;
        EventStream platformTrackingAvailability = (EventStream) this.platformTrackingAvailability.instance;
        boolean isNativeLogsEnabled = (Boolean) this.isNativeLogsEnabled.instance;
        boolean isPlatformEnabled = (Boolean) this.isPlatformEnabled.instance;
        boolean isProcessingEnabled = (Boolean) this.isProcessingEnabled.instance;
        boolean isDeviceSupported = (Boolean) this.isDeviceSupported.instance;
        EventStream processingRotation = (EventStream) this.processingRotation.instance;
        EventStream defaultRotation = (EventStream) this.defaultRotation.instance;
        boolean isFrontCamera = (Boolean) this.isFrontCamera.instance;
        // gpuIndexFeature stays a boxed Integer, so a null instance does not fail here and is
        // passed to ThreadSchedulersFactory as is.
        Integer gpuIndexFeature = (Integer) this.gpuIndexFeature.instance;

        // Thirteen values pass through these checks; context, tracking, the configuration
        // repository, stateStore and mediaConfig do not. Some check names differ from the local
        // names, for example faceDetectorFactory is reported as mobileServicesFaceDetectorFactory.
        Preconditions2.checkArgumentNotNull(qualifiedSchedulers, "qualifiedSchedulers");
        Preconditions2.checkArgumentNotNull(coreResourceManager, "coreResourceManager");
        Preconditions2.checkArgumentNotNull(faceDetectorFactory, "mobileServicesFaceDetectorFactory");
        Preconditions2.checkArgumentNotNull(profilingMode, "nativeProfilingMode");
        Preconditions2.checkArgumentNotNull(exceptionHandler, "nativeExceptionHandler");
        Preconditions2.checkArgumentNotNull(assetUploadManager, "assetUploadManager");
        Preconditions2.checkArgumentNotNull(uriDataHandlerFactories, "uriDataHandlerFactories");
        Preconditions2.checkArgumentNotNull(systemUiElementsPositionProvider, "systemUiElementsPositionProvider");
        Preconditions2.checkArgumentNotNull(fallbackGestureHandler, "fallbackGestureHandler");
        Preconditions2.checkArgumentNotNull(trackingConfiguration, "trackingConfiguration");
        Preconditions2.checkArgumentNotNull(platformTrackingAvailability, "platformTrackingAvailability");
        Preconditions2.checkArgumentNotNull(processingRotation, "processingDisplayRotationObservable");
        Preconditions2.checkArgumentNotNull(defaultRotation, "defaultDisplayRotationObservable");
        // The application context is used only as LensCoreInitializer's first argument. The
        // original context goes to the motion tracker, the touch filter factory and the context
        // service, and is also a later LensCoreInitializer argument.
        Context applicationContext = context.getApplicationContext();

        InstrumentationLoggerFactory loggerFactory = InstrumentationLoggerFactory.INSTANCE;
        // Both sizes are 16:9 (960/540 and 2560/1440 both about 1.78). Each ResolutionSource
        // object is shared between its processor factory and the ComponentCreator.
        ResolutionSource previewImageResolution = new ResolutionSource(new PixelSize(960, 540));
        ResolutionSource capturedImageResolution = new ResolutionSource(new PixelSize(2560, 1440));
        SgFactory sgFactory = SgFactory.instance;
        // One SafeLazy over the shared SgFactory instance is passed to LensCoreInitializer as its
        // worker-thread execution context.
        SafeLazy workerThreadExecutionContext = new SafeLazy(sgFactory);
        // valueSource backs the configuration streams that are observed once the registry is
        // built.
        TypedValueSource valueSource = analyticsBus.valuesFor(DefaultEmpty.INSTANCE);
        ProcessingListenerHandle previewSizeHandle = new ProcessingListenerHandle();
        ProcessingListenerHandle touchSizeHandle = new ProcessingListenerHandle();
        // The chained assignment gives both handles the same SizeHolder, starting at 0 by 0, so
        // the preview processor factory and the touch filter factory hold one shared size object.
        touchSizeHandle.value = previewSizeHandle.value = new SizeHolder(new PixelSize(0, 0));
        // processingHandle is shared between the surface tracker and the ComponentCreator.
        ProcessingListenerHandle processingHandle = new ProcessingListenerHandle();
        // Motion tracking follows the processing rotation stream. The surface tracker built on it
        // is reused by both LensCoreInitializer and ProvidersFactory.
        DeviceMotionTrackerProvider motionTrackerProvider = new DeviceMotionTrackerProvider(context, processingRotation);
        ProcessingSurfaceTracker surfaceTracker = new ProcessingSurfaceTracker(processingHandle, motionTrackerProvider);
        // Each register call pairs a component type key with its factory and a releaser. factories
        // is a LinkedHashMap, so iterating it follows registration order.
        FactoryRegistryBuilder registryBuilder = new FactoryRegistryBuilder();
        registryBuilder.register(PreviewProcessor.class, new PreviewProcessorFactory(previewImageResolution, previewSizeHandle), new PreviewProcessorReleaser());
        registryBuilder.register(FrameTransformer.class, FrameTransformerFactory.INSTANCE, new FrameTransformerReleaser());
        registryBuilder.register(CaptureProcessor.class, new CaptureProcessorFactory(capturedImageResolution), new CaptureProcessorReleaser());
        TouchFilterFactory touchFilterFactory = new TouchFilterFactory(
                processingRotation,
                defaultRotation,
                context,
                fallbackGestureHandler,
                touchSizeHandle,
                isPlatformEnabled
        );
        registryBuilder.register(OnTouchFilter.class, touchFilterFactory, new TouchFilterReleaser());
        registryBuilder.register(VolumeControl.class, new VolumeControlFactory(isFeatureEnabled), new VolumeControlReleaser());
        registryBuilder.register(ThreadSchedulers.class, new ThreadSchedulersFactory(coreResourceManager, gpuIndexFeature, qualifiedSchedulers), new ThreadSchedulersReleaser());
        LensCoreInitializer coreInitializer = new LensCoreInitializer(applicationContext,
                                                           analyticsBus,
                                                           isDeviceSupported,
                                                           faceDetectorFactory,
                                                           mediaConfig,
                                                           coreResourceManager,
                                                           isProcessingEnabled,
                                                           trackingConfiguration,
                                                           isFeatureEnabled,
                                                           stateStore,
                                                           workerThreadExecutionContext,
                                                           uriDataHandlerFactories,
                                                           isLoggingEnabled,
                                                           isTrackingEnabled,
                                                           surfaceTracker,
                                                           isFrontCamera,
                                                           context,
                                                           exceptionHandler);
        // The core initializer is the only registration here whose releaser is null.
        registryBuilder.register(LSCoreManagerWrapper.class, coreInitializer, null);
        registryBuilder.register(AssetProcessor.class, new AssetProcessorFactory(coreResourceManager, assetUploadManager), new AssetProcessorReleaser());
        registryBuilder.register(SystemUiAdapter.class, new SystemUiAdapterFactory(systemUiElementsPositionProvider, analyticsBus), new SystemUiAdapterReleaser());
        registryBuilder.register(MetadataCallHandler.class, MetadataCallHandlerFactory.INSTANCE, new MetadataCallHandlerReleaser());
        registryBuilder.register(MetadataLogger.class, MetadataLoggerFactory.INSTANCE, new MetadataLoggerReleaser());
        registryBuilder.register(ConnectionSource.class, new ConnectionSourceFactory(qualifiedSchedulers, tracking), new ConnectionSourceReleaser());
        registryBuilder.register(UpstreamProvider.class, new UpstreamProviderFactory(), new UpstreamProviderReleaser());
        registryBuilder.register(ExtensionService.class, ExtensionServiceFactory.INSTANCE, new ExtensionServiceReleaser());
        registryBuilder.register(Providers.class, new ProvidersFactory(surfaceTracker, coreResourceManager, platformTrackingAvailability, qualifiedSchedulers), new ProvidersReleaser());
        registryBuilder.register(DeferredObservable.class, DeferredObservableFactory.INSTANCE, new DeferredObservableReleaser());
        registryBuilder.register(Supplier3.class, new Supplier3Factory(coreResourceManager), new Supplier3Releaser());
        registryBuilder.register(ContextService.class, new ContextServiceFactory(context), new ContextServiceReleaser());

        // Fall back to the default factories for keys that were not registered above.
        DefaultPreviewProcessorFactory defaultPreviewProcessorFactory = DefaultPreviewProcessorFactory.INSTANCE;
        // This is the builder's own map field, not a copy, so the containsKey checks below read
        // the registrations made above. PreviewProcessor and FrameTransformer were passed to
        // register above; FallbackService, ViewProvider and HostService were not.
        LinkedHashMap factories = registryBuilder.factories;
        if (!factories.containsKey(PreviewProcessor.class)) {
            registryBuilder.register(PreviewProcessor.class, defaultPreviewProcessorFactory, new DefaultPreviewProcessorReleaser());
        }

        DefaultFrameTransformerFactory defaultFrameTransformerFactory = DefaultFrameTransformerFactory.INSTANCE;
        if (!factories.containsKey(FrameTransformer.class)) {
            registryBuilder.register(FrameTransformer.class, defaultFrameTransformerFactory, new DefaultFrameTransformerReleaser());
        }

        FallbackServiceFactory fallbackServiceFactory = FallbackServiceFactory.INSTANCE;
        if (!factories.containsKey(FallbackService.class)) {
            registryBuilder.register(FallbackService.class, fallbackServiceFactory, new FallbackServiceReleaser());
        }

        DefaultViewProviderFactory defaultViewProviderFactory = DefaultViewProviderFactory.INSTANCE;
        if (!factories.containsKey(ViewProvider.class)) {
            registryBuilder.register(ViewProvider.class, defaultViewProviderFactory, new DefaultViewProviderReleaser());
        }

        HostServiceFactory hostServiceFactory = HostServiceFactory.INSTANCE;
        if (!factories.containsKey(HostService.class)) {
            registryBuilder.register(HostService.class, hostServiceFactory, new HostServiceReleaser());
        }

        // The registry takes the builder's map and callbacks after every explicit registration and
        // default is in place.
        FactoryRegistry registry = new FactoryRegistry(factories, registryBuilder.callbacks);
        // These are configuration streams keyed by DoubleKey. The native-logs flag feeds
        // NativeLogForwarder, and the resolution, device-class and GPU-index streams go to
        // ComponentCreator.
        EventStream nativeLogsEnabled = valueSource.observeBoolean(DoubleKey.NATIVE_LOGS_ENABLED);
        NativeLogForwarder nativeLogListener = new NativeLogForwarder(nativeLogsEnabled);
        EventStream imageResolution = valueSource.observeValue(DoubleKey.PROCESSING_IMAGE_RESOLUTION);
        EventStream capturedResolution = valueSource.observeValue(DoubleKey.PROCESSING_CAPTURED_IMAGE_RESOLUTION);
        // Device class numbers are mapped through DeviceClassMapper before use; the GPU index
        // stream is passed on unmapped.
        EventStream deviceClass = valueSource.observeNumber(DoubleKey.FEATURE_GATING_DEVICE_CLASS).map(DeviceClassMapper.INSTANCE);
        EventStream gpuIndex = valueSource.observeNumber(DoubleKey.FEATURE_GATING_GPU_INDEX);

        // The creator receives both the fixed resolution sources and the matching configured
        // resolution streams, plus the processingHandle that the surface tracker also holds.
        ComponentCreator componentCreator = new ComponentCreator(registry, exceptionHandler, qualifiedSchedulers, isNativeLogsEnabled, nativeLogListener, imageResolution, capturedResolution, deviceClass, gpuIndex, previewImageResolution, capturedImageResolution, processingHandle);

        return new LazyComponent(componentCreator);
    }

}
