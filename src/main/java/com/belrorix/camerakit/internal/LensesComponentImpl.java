/*
 * Builds the lenses object graph in its constructor as a chain of providers, then hands out
 * selected parts through getters. The constructor turns values handed to it into InstanceFactory
 * providers and creates sources that read from the LensesComponentHost. Each further provider is
 * built from ones already built, and most are wrapped in CachingProvider. Two DeferredProvider
 * placeholders let the image-processor provider be built before the lens processor and processor
 * setup it needs, which themselves reach it through the composite renderer. Getters either call
 * get() on a stored provider and cast the result, or cast the host to ComponentHostImpl and read
 * its providers.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every field is final and assigned once in the constructor, so the whole graph is fixed when
 * construction returns; nothing here rebuilds or replaces a provider later.
 */
public final class LensesComponentImpl extends LensesComponentBase {

    /**
     * Host the component-backed sources read from (ContextProvider, RepositoryProvider,
     * ReporterProvider, StateProvider and others); getContext, getCameraConfig and getDeviceInfo
     * also cast it to ComponentHostImpl.
     */
    public final LensesComponentHost component;
    /**
     * Stored as given and also wrapped as appContextHolder, which feeds CameraStateSupplier,
     * ConfigProvider, CarouselProvider2, CameraSizeProvider and the external-options providers.
     */
    public final AtomicReference contextRef;
    /**
     * Wraps this component itself, so providers such as CacheProvider, CameraUseCaseProvider and
     * CarouselProvider receive the LensesComponentImpl as an input.
     */
    public final InstanceFactory appContextProvider;
    public final Provider3 cameraStateProvider;
    public final InstanceFactory appContextHolder;
    public final Provider3 clockProvider;
    public final Provider3 cacheProvider;
    public final Provider3 processorProviderWrapper;
    public final LensComponentProvider lensComponentProvider;
    public final Provider3 lensesContentProvider;
    /**
     * The host-backed sources from here to deviceProvider keep their concrete types and, unlike
     * the Provider3 fields, are not wrapped in CachingProvider.
     */
    public final ContextProvider contextProvider;
    public final Provider3 lensesComponentProvider2;
    public final RepositoryProvider repositoryProvider;
    public final ReporterProvider reporterProvider;
    /**
     * StateProvider over the host; passed as the device-state input to a large share of the
     * providers built below, from LensesComponentProvider2 through LoadingOverlayProvider.
     */
    public final StateProvider deviceProvider;
    public final Provider3 prefetcherProvider;
    public final Provider3 disposeOnCloseProvider;
    public final Provider3 carouselProvider2;
    public final Provider3 emptyProvider;
    public final Provider3 sessionProvider;
    public final Provider3 adjustmentProvider;
    public final InstanceFactory displaySinkProvider;
    public final Provider3 cameraUseCaseProvider;
    /**
     * Holds the CarouselLensProvider result that getCarousel returns; it is distinct from
     * carouselProvider2 (one of its inputs) and from carouselProvider.
     */
    public final Provider3 carousel;
    public final Provider3 disposableProvider;
    /**
     * Holds the LensesAudioProvider result, which getAdjustmentHandler returns cast to
     * LensesComponent.AdjustmentHandler.
     */
    public final Provider3 adjustmentHandler;
    public final Provider3 defaultProvider;
    public final Provider3 wrappingProvider;
    public final Provider3 configRepositoryProvider;
    public final Provider3 emptyRegistry;
    public final Provider3 sharedInstance;
    public final Provider3 lensCoreProvider;
    public final InstanceFactory appInBackground;
    public final Provider3 defaultLifecycle;
    public final Provider3 cameraLifecycleProvider;
    public final Provider3 lensSdkProvider;
    public final Provider3 consumerProvider;
    public final Provider3 lensCoreWeakProvider;
    public final Provider3 lensCoreHolderProvider;
    public final Provider3 configProvider;
    public final Provider3 processorRotationProvider;
    public final Provider3 contextBoundProvider;
    public final Provider3 processorConfigProvider;
    /**
     * Placeholder whose delegate is filled with the wrapped ProcessorSetup partway through the
     * constructor; the placeholder for the lens processor is kept only as a constructor local.
     */
    public final DeferredProvider deferredProcessor;
    public final OptionsProvider optionsProvider;
    public final Provider3 imageProcessorLensCoreProvider;
    public final Provider3 compositeRendererProvider;
    public final Provider3 geoDataTrackerProvider;
    public final Provider3 filterProvider;
    public final Provider3 lensGroupProvider;
    public final Provider3 sessionProviderFactory;
    public final Provider3 remoteApiServiceProvider;
    public final Provider3 pairSupplier;
    public final Provider3 componentProvider4;
    public final Provider3 sessionRepositoryProvider;
    public final Provider3 cachedStateProvider;
    public final Provider3 launchParamsProviderAdapter;
    public final Provider3 userProvider;
    public final Provider3 defaultLensUserProvider;
    public final Provider3 userSessionProvider;
    public final Provider3 conditionalFilterRequestProvider;
    public final Provider3 filterRequestProvider;
    public final Provider3 appStateProvider;
    public final Provider3 downloadPriorityProvider2;
    public final Provider3 subjectProvider;
    public final Provider3 audioProcessorProvider;
    public final Provider3 defaultLensUserProcessorProvider;
    public final Provider3 rotationProvider;
    public final Provider3 rotationHolder;
    public final Provider3 filterCollector;
    public final Provider3 sharedSchedulerHolder;
    public final Provider3 screenZonesProvider;
    public final Provider3 screenZonesProvider2;
    public final Provider3 lensScreenRegionSupplier;
    public final Provider3 cameraSizeProvider;
    public final Provider3 defaultLensMediaProcessorFactory;
    public final Provider3 defaultLensMediaProcessorProvider;
    public final Provider3 launchParamsProvider;
    public final Provider3 screenZonesSubject;
    public final Provider3 constantsHolder2;
    public final Provider3 lensesCompositeViewProvider;
    public final Provider3 carouselProvider;
    public final Provider3 lensDownloadProvider;
    public final Provider3 cameraUseCaseHolder;
    public final Provider3 cameraStateHolder;
    public final Provider3 lensLoadingProvider;
    public final Provider3 usageStoreProvider;
    public final Provider3 lensRepositorySupplier;
    public final Provider3 lensRepositoryHolder;
    public final Provider3 lensHelper;
    public final Provider3 sessionPersistence;
    public final Provider3 sessionStarter;
    public final Provider3 observableStateProvider;
    public final Provider3 observableProvider;
    public final Provider3 lensesComponentProvider;
    public final Provider3 trackingOnSingleTapProvider;
    public final Provider3 carouselCompositeViewProvider;
    public final Provider3 viewProvider;
    public final Provider3 watermarkedRendererProvider;
    public final Provider3 renderProvider;
    public final Provider3 screenZonesSubjectProvider;
    public final Provider3 screenZonesHolder;
    public final Provider3 adjustmentsProvider;
    public final Provider3 downloadPriorityProvider;
    public final Provider3 lensSessionFactory;
    public final Provider3 persistenceProviderFactory;
    public final Provider3 sensorRepository;
    public final Provider3 lensCoreProvider3;
    public final Provider3 lensesTracker;
    public final Provider3 cameraProvider;
    public final Provider3 mediaPickerLensesProvider;
    public final Provider3 lensesRepository;
    public final Provider3 defaultLensesAudioProvider;
    public final Provider3 mediaPickerProvider;
    public final Provider3 mediaPickerState;
    public final Provider3 touchComponentProvider2;
    public final Provider3 externalOptionsProvider3;
    public final Provider3 hintViewProvider;
    public final Provider3 textInputProvider;
    public final Provider3 externalOptionsProvider4;
    public final Provider3 loadingOverlayProvider;

    /**
     * viewStub, appInBackground, legalPromptAccepted, watermarkEnabled and enabled are wrapped
     * with InstanceFactory.of, while displaySink is wrapped with InstanceFactory.ofNullable.
     */
    public LensesComponentImpl(
            LensesComponentHost component,
            Observable viewStub,
            Observable appInBackground,
            Observable legalPromptAccepted,
            ModelLookup watermarkEnabled,
            Boolean enabled,
            DisplaySink displaySink,
            AtomicReference contextRef
    ) {
        this.component = component;
        this.contextRef = contextRef;
        // Each provider is wrapped in a caching provider unless it already is one.
        Provider3 provider;

        // Hands this instance out before the constructor has finished assigning its fields, so
        // providers built from appContextProvider receive the component object while the rest of
        // the graph is still being created.
        this.appContextProvider = InstanceFactory.of(this);
        this.appContextHolder = InstanceFactory.of(contextRef);
        provider = new CameraStateSupplier(this.appContextHolder);
        // Because of this ternary, which repeats after each construction below, each Provider3
        // field ends up holding a CachingProvider instance, either the one just built or a new
        // wrapper around it.
        this.cameraStateProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Static INSTANCE objects such as this one go through the same instanceof check as the
        // freshly constructed providers before they are stored.
        provider = SharedInstanceHolder2.INSTANCE;
        this.clockProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The second argument is an InstanceFactory built from null, so CacheProvider gets an
        // empty slot there alongside the component, camera state and clock.
        provider = new CacheProvider(this.appContextProvider, InstanceFactory.ofNullable(null), this.cameraStateProvider, this.clockProvider);
        this.cacheProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ProcessorProviderWrapper(this.cacheProvider);
        this.processorProviderWrapper = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Stored as LensComponentProvider without a CachingProvider wrapper; PrefetcherProvider
        // and LensSessionFactory receive it in this form.
        this.lensComponentProvider = new LensComponentProvider(this.appContextProvider, this.processorProviderWrapper);
        provider = new LensesContentFactory(this.cacheProvider);
        this.lensesContentProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // An InstanceFactory built from null that serves only as the first input of
        // LensesComponentProvider2.
        InstanceFactory lensesComponentSource = InstanceFactory.ofNullable(null);
        this.contextProvider = new ContextProvider(component);
        // resultProvider and lifecycleProvider stay locals; they are reused further down by
        // FilterProvider and SessionProviderFactory, so those must be built in the same
        // constructor.
        ResultProvider resultProvider = new ResultProvider(component);
        this.repositoryProvider = new RepositoryProvider(component);
        LifecycleProvider lifecycleProvider = new LifecycleProvider(component);
        this.deviceProvider = new StateProvider(component);
        // Combines the cache, several host-backed sources, the clock and device state; its result
        // feeds PrefetcherProvider and SessionProvider.
        provider = new LensesComponentProvider2(
                lensesComponentSource,
                this.cacheProvider,
                this.contextProvider,
                resultProvider,
                this.repositoryProvider,
                lifecycleProvider,
                this.clockProvider,
                this.deviceProvider
        );
        this.lensesComponentProvider2 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        this.reporterProvider = new ReporterProvider(component);
        // Result is stored in prefetcherProvider and returned by getPrefetcher cast to
        // LensesComponent.Prefetcher.
        provider = new PrefetcherProvider(
                this.lensComponentProvider,
                this.lensesContentProvider,
                this.lensesComponentProvider2,
                this.reporterProvider,
                this.clockProvider,
                this.deviceProvider
        );
        this.prefetcherProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new DisposeOnCloseProvider(this.clockProvider);
        this.disposeOnCloseProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new CarouselProvider2(
                this.contextProvider,
                this.appContextHolder,
                this.disposeOnCloseProvider,
                this.repositoryProvider,
                this.clockProvider
        );
        this.carouselProvider2 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = EmptyProvider.INSTANCE;
        this.emptyProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // sessionProvider is what createQueryFactory returns, and it is also an input to
        // CameraUseCaseProvider, CarouselLensProvider, LensGroupProvider, CarouselProvider and the
        // repository and session factories below.
        provider = new SessionProvider(
                this.lensesComponentProvider2,
                this.emptyProvider,
                this.carouselProvider2,
                this.deviceProvider,
                this.disposeOnCloseProvider
        );
        this.sessionProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new AdjustmentProvider(this.cacheProvider);
        this.adjustmentProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Uses ofNullable, unlike the other constructor arguments; the resulting
        // displaySinkProvider goes to CameraUseCaseProvider, ImageProcessorLensCoreProvider and
        // SensorRepository.
        this.displaySinkProvider = InstanceFactory.ofNullable(displaySink);
        // The last argument is another InstanceFactory built from null, leaving that input of
        // CameraUseCaseProvider empty.
        provider = new CameraUseCaseProvider(
                this.appContextProvider,
                this.sessionProvider,
                this.lensesContentProvider,
                this.adjustmentProvider,
                this.deviceProvider,
                this.displaySinkProvider,
                InstanceFactory.ofNullable(null)
        );
        this.cameraUseCaseProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Builds the carousel exposed by getCarousel from carouselProvider2, the session, the
        // clock and the camera use case, so those four must already be assigned here.
        provider = new CarouselLensProvider(
                this.carouselProvider2,
                this.sessionProvider,
                this.clockProvider,
                this.cameraUseCaseProvider
        );
        this.carousel = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // disposableProvider is shared by LensesAudioProvider, DefaultLensesAudioProvider and
        // MediaPickerProvider.
        provider = new DisposableProvider(this.clockProvider);
        this.disposableProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensesAudioProvider(this.disposableProvider, this.clockProvider);
        this.adjustmentHandler = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = DefaultProvider.INSTANCE;
        this.defaultProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // CacheEntryProvider reads from the host and is not stored; only the WrappingProvider
        // around it is kept, and it feeds ConfigRepositoryProvider.
        provider = new WrappingProvider(new CacheEntryProvider(component));
        this.wrappingProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // configRepositoryProvider is what getProtoReader reads; RenderProvider and
        // LensProcessorProvider also take it as an input.
        provider = new ConfigRepositoryProvider(this.defaultProvider, this.wrappingProvider);
        this.configRepositoryProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // ExtensionRegistries.EMPTY_REGISTRY is wrapped like any other provider and becomes the
        // last input of RemoteApiServiceProvider.
        provider = ExtensionRegistries.EMPTY_REGISTRY;
        this.emptyRegistry = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = SharedInstanceHolder.INSTANCE;
        this.sharedInstance = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // lensCoreProvider is an input to LensCoreWeakProvider, RotationSubject and
        // DefaultLensMediaProcessorFactory, and to the session, usage, tracking, sensor and state
        // providers built later.
        provider = new LensCoreProvider7(this.sharedInstance);
        this.lensCoreProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The field and the constructor parameter share the name appInBackground, so code in this
        // constructor must use this.appInBackground to reach the wrapped provider rather than the
        // raw Observable.
        this.appInBackground = InstanceFactory.of(appInBackground);
        provider = DefaultLifecycle.INSTANCE;
        this.defaultLifecycle = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new CameraLifecycleProvider(this.appInBackground, this.defaultLifecycle);
        this.cameraLifecycleProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensSdkProvider(this.contextProvider);
        this.lensSdkProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ConsumerProvider(new ConsumerSource(component));
        this.consumerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The weak provider wraps lensCoreProvider and in turn feeds LensCoreHolderProvider here
        // and TrackingOnSingleTapProvider later.
        provider = new LensCoreWeakProvider(this.lensCoreProvider);
        this.lensCoreWeakProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensCoreHolderProvider(this.lensCoreWeakProvider);
        this.lensCoreHolderProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ConfigProvider(this.appContextHolder);
        this.configProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ProcessorRotationProvider(this.contextProvider, this.configProvider);
        this.processorRotationProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ContextBoundProvider(this.contextProvider);
        this.contextBoundProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ProcessorConfigProvider(this.configProvider);
        this.processorConfigProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Local placeholder for the lens processor; it is passed to ImageProcessorLensCoreProvider
        // and ProcessorSetup before its delegate exists, and the delegate is filled only after
        // LensProcessorProvider is built.
        DeferredProvider deferredLensProcessor = new DeferredProvider();
        this.deferredProcessor = new DeferredProvider();
        this.optionsProvider = new OptionsProvider(component);
        // Receives both DeferredProvider placeholders while their delegates are still unset, which
        // is what lets this provider exist before the processors that depend on it.
        provider = new ImageProcessorLensCoreProvider(
                deferredLensProcessor,
                this.deferredProcessor,
                this.optionsProvider,
                this.reporterProvider,
                InstanceFactory.ofNullable(null),
                this.displaySinkProvider
        );
        this.imageProcessorLensCoreProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // compositeRendererProvider depends on the image-processor provider and feeds
        // GeoDataTrackerProvider, LensGroupProvider, ConditionalFilterRequestProvider,
        // ProcessorSetup, ScreenZonesSubject and WatermarkedRendererProvider.
        provider = new CompositeRendererProvider(
                this.appContextProvider,
                this.cacheProvider,
                this.imageProcessorLensCoreProvider,
                this.clockProvider
        );
        this.compositeRendererProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new GeoDataTrackerProvider(this.compositeRendererProvider);
        this.geoDataTrackerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new FilterProvider(resultProvider, lifecycleProvider, this.deviceProvider);
        this.filterProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensGroupProvider(this.sessionProvider, this.compositeRendererProvider, this.deviceProvider);
        this.lensGroupProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new SessionProviderFactory(resultProvider, lifecycleProvider, this.deviceProvider);
        this.sessionProviderFactory = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new RemoteApiServiceProvider(
                this.lensGroupProvider,
                this.appContextHolder,
                this.consumerProvider,
                this.reporterProvider,
                this.deviceProvider,
                this.clockProvider,
                this.sessionProviderFactory,
                this.emptyRegistry
        );
        this.remoteApiServiceProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Three request sources are combined with an empty list of collections into one
        // CombinedSetSupplier for ComponentProvider4; the capacity of 3 is only an initial size,
        // so adding a fourth source needs only another add call.
        ArrayList requestSources = new ArrayList<>(3);
        List requestSourceCollections = Collections.emptyList();
        requestSources.add(this.geoDataTrackerProvider);
        requestSources.add(this.filterProvider);
        requestSources.add(this.remoteApiServiceProvider);
        CombinedSetSupplier requestSourceSet = new CombinedSetSupplier(requestSources, requestSourceCollections);
        provider = new PairSupplier(this.reporterProvider, this.optionsProvider);
        this.pairSupplier = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Takes requestSourceSet, and through geoDataTrackerProvider that set reaches
        // compositeRendererProvider and the image-processor provider, which waits on
        // deferredLensProcessor; this is why the lens processor built next cannot be passed in
        // directly.
        provider = new ComponentProvider4(
                this.appContextProvider,
                this.lensSdkProvider,
                this.processorProviderWrapper,
                this.consumerProvider,
                this.lensCoreHolderProvider,
                this.processorRotationProvider,
                this.contextBoundProvider,
                this.processorConfigProvider,
                requestSourceSet,
                this.pairSupplier,
                this.clockProvider,
                this.repositoryProvider
        );
        this.componentProvider4 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Not stored in a field; its only route into the graph is as the delegate of
        // deferredLensProcessor.
        provider = new LensProcessorProvider(
                this.componentProvider4,
                this.lensSdkProvider,
                new ProcessorHostSource(component),
                new ProcessorFeatureSource(component),
                new ProcessorTrackingSource(component),
                this.defaultLifecycle,
                this.consumerProvider,
                this.processorRotationProvider,
                this.contextBoundProvider,
                this.deviceProvider,
                this.configRepositoryProvider
        );
        provider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Filling a placeholder is allowed only once: if the delegate were already set,
        // construction fails with IllegalStateException instead of silently replacing it.
        if (deferredLensProcessor.delegate != null) {
            throw new IllegalStateException();
        }
        // Closes the first cycle: LensProcessorProvider reaches componentProvider4, then
        // requestSourceSet, geoDataTrackerProvider, compositeRendererProvider and finally
        // imageProcessorLensCoreProvider, which resolves back to this provider through
        // deferredLensProcessor.
        deferredLensProcessor.delegate = provider;
        // Another input is an InstanceFactory built from null; sessionRepositoryProvider later
        // feeds UserSessionProvider, RenderProvider and PersistenceProviderFactory.
        provider = new SessionRepositoryProvider(InstanceFactory.ofNullable(null), this.contextProvider, this.deviceProvider);
        this.sessionRepositoryProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new CachedStateProvider(new RotationProvider(component));
        this.cachedStateProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LaunchParamsProviderAdapter(this.cachedStateProvider);
        this.launchParamsProviderAdapter = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new UserProvider(new LazyValueSupplier(component));
        this.userProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new DefaultLensUserProvider(this.userProvider);
        this.defaultLensUserProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new UserSessionProvider(
                this.sessionRepositoryProvider,
                this.launchParamsProviderAdapter,
                this.defaultLensUserProvider
        );
        this.userSessionProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Both values are wrapped once and shared; watermarkEnabledInstance is reused by
        // WatermarkedRendererProvider further down.
        InstanceFactory legalPromptAcceptedInstance = InstanceFactory.of(legalPromptAccepted);
        InstanceFactory watermarkEnabledInstance = InstanceFactory.of(watermarkEnabled);
        provider = new ConditionalFilterRequestProvider(
                legalPromptAcceptedInstance,
                watermarkEnabledInstance,
                this.compositeRendererProvider,
                this.deviceProvider
        );
        this.conditionalFilterRequestProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The same set pattern as the request sources: two filter-request providers and an empty
        // collection list are merged into one CombinedSetSupplier for FilterRequestProvider.
        ArrayList filterRequests = new ArrayList<>(2);
        List filterRequestCollections = Collections.emptyList();
        filterRequests.add(this.userSessionProvider);
        filterRequests.add(this.conditionalFilterRequestProvider);
        CombinedSetSupplier filterRequestSet = new CombinedSetSupplier(filterRequests, filterRequestCollections);
        provider = new FilterRequestProvider(filterRequestSet);
        this.filterRequestProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // ProcessorSetup receives the lens-processor placeholder, which is already filled at this
        // point, together with compositeRendererProvider, so it also depends on the
        // image-processor provider.
        provider = new ProcessorSetup(
                deferredLensProcessor,
                InstanceFactory.ofNullable(null),
                this.filterRequestProvider,
                this.compositeRendererProvider
        );
        provider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        if (this.deferredProcessor.delegate != null) {
            throw new IllegalStateException();
        }
        // Closes the second cycle: the image-processor provider now reaches ProcessorSetup through
        // deferredProcessor, while ProcessorSetup reaches it back through
        // compositeRendererProvider.
        this.deferredProcessor.delegate = provider;
        provider = AppStateProvider.INSTANCE;
        this.appStateProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new DownloadPriorityProvider2(this.appStateProvider);
        this.downloadPriorityProvider2 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new SubjectProvider(new CameraSessionProvider(component));
        this.subjectProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new AudioProcessorProvider(this.subjectProvider);
        this.audioProcessorProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new DefaultLensUserProcessorProvider(this.userProvider);
        this.defaultLensUserProcessorProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // RotationSource reads from the host; the resulting rotationProvider feeds both
        // RotationHolder and CameraUseCaseHolder.
        provider = new RotationSubject(new RotationSource(component), this.lensCoreProvider);
        this.rotationProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new RotationHolder(this.rotationProvider);
        this.rotationHolder = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Local host-backed source that is used only by ScreenZonesProvider2.
        LensResultProvider lensResultProvider = new LensResultProvider(component);
        provider = new FilterCollector(this.cameraLifecycleProvider);
        this.filterCollector = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = SharedSchedulerHolder.INSTANCE;
        this.sharedSchedulerHolder = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // sharedSchedulerHolder feeds both ScreenZonesProvider and ScreenZonesSubjectProvider, so
        // the two share one wrapped scheduler holder.
        provider = new ScreenZonesProvider(this.sharedSchedulerHolder);
        this.screenZonesProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ScreenZonesProvider2(
                lensResultProvider,
                this.filterCollector,
                this.screenZonesProvider
        );
        this.screenZonesProvider2 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensScreenRegionSupplier(this.screenZonesProvider2);
        this.lensScreenRegionSupplier = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Local host-backed source that is used only by DefaultLensMediaProcessorFactory.
        SizeProvider sizeProvider = new SizeProvider(component);
        provider = new CameraSizeProvider(
                this.repositoryProvider,
                this.appContextHolder,
                this.clockProvider
        );
        this.cameraSizeProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The wrapped factory is shared by DefaultLensMediaProcessorProvider, LensHelper and
        // CameraProvider.
        provider = new DefaultLensMediaProcessorFactory(
                sizeProvider,
                this.lensCoreProvider,
                this.cameraSizeProvider,
                this.deviceProvider
        );
        this.defaultLensMediaProcessorFactory = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new DefaultLensMediaProcessorProvider(this.defaultLensMediaProcessorFactory);
        this.defaultLensMediaProcessorProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The first input is an InstanceFactory built from null; the second is the same
        // cachedStateProvider that LaunchParamsProviderAdapter uses.
        provider = new LaunchParamsProvider(InstanceFactory.ofNullable(null), this.cachedStateProvider);
        this.launchParamsProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ScreenZonesSubject(this.compositeRendererProvider);
        this.screenZonesSubject = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = ConstantsHolder2.INSTANCE;
        this.constantsHolder2 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // serviceProvider is one host-backed instance handed to LensesCompositeViewProvider,
        // CameraStateHolder and LensesRepository.
        InstanceFactory viewStubInstance = InstanceFactory.of(viewStub);
        ServiceProvider serviceProvider = new ServiceProvider(component);
        provider = new LensesCompositeViewProvider(
                viewStubInstance,
                serviceProvider,
                this.deviceProvider
        );
        this.lensesCompositeViewProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Builds carouselProvider from twelve inputs; this is a separate object from carousel, so
        // getCarousel does not return it.
        provider = new CarouselProvider(
                this.carouselProvider2,
                this.cameraLifecycleProvider,
                this.lensesContentProvider,
                this.downloadPriorityProvider2,
                this.deviceProvider,
                this.constantsHolder2,
                this.cameraUseCaseProvider,
                this.lensCoreProvider,
                this.disposeOnCloseProvider,
                this.sessionProvider,
                this.lensesCompositeViewProvider,
                this.appContextProvider
        );
        this.carouselProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensDownloadProvider(this.userProvider);
        this.lensDownloadProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new CameraUseCaseHolder(this.rotationProvider);
        this.cameraUseCaseHolder = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new CameraStateHolder(this.appContextProvider, this.lensesCompositeViewProvider, serviceProvider);
        this.cameraStateHolder = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // lensLoadingHolder is wrapped like the fields but kept as a local, since only
        // LensLoadingProvider uses it.
        provider = new LensLoadingHolder(this.cameraStateHolder);
        Provider3 lensLoadingHolder = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensLoadingProvider(
                this.lensesCompositeViewProvider,
                this.screenZonesProvider,
                lensLoadingHolder,
                this.deviceProvider
        );
        this.lensLoadingProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new UsageStoreProvider(this.repositoryProvider, this.lensCoreProvider);
        this.usageStoreProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensRepositorySupplier(this.repositoryProvider, this.sessionProvider);
        this.lensRepositorySupplier = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensRepositoryHolder(this.screenZonesProvider2);
        this.lensRepositoryHolder = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensHelper(this.defaultLensMediaProcessorFactory);
        this.lensHelper = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new SessionPersistence(this.lensCoreProvider, this.cameraLifecycleProvider, this.reporterProvider);
        this.sessionPersistence = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new SessionStarter(this.lensCoreProvider, this.optionsProvider);
        this.sessionStarter = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ObservableStateProvider(this.lensCoreProvider);
        this.observableStateProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ObservableProvider(this.observableStateProvider, this.reporterProvider);
        this.observableProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensesComponentProvider(
                this.lensCoreProvider,
                this.sessionProvider,
                this.cameraLifecycleProvider,
                this.observableStateProvider,
                this.optionsProvider,
                this.deviceProvider,
                this.appInBackground,
                this.contextProvider
        );
        this.lensesComponentProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new TrackingOnSingleTapProvider(this.lensCoreWeakProvider);
        this.trackingOnSingleTapProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new CarouselCompositeViewProvider(
                this.appContextHolder,
                this.carouselProvider2,
                this.lensesCompositeViewProvider,
                this.cameraUseCaseProvider
        );
        this.carouselCompositeViewProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ViewProvider(this.carouselProvider2, this.cameraUseCaseProvider);
        this.viewProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new WatermarkedRendererProvider(watermarkEnabledInstance, this.compositeRendererProvider);
        this.watermarkedRendererProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new RenderProvider(this.appInBackground, this.sessionRepositoryProvider, this.configRepositoryProvider);
        this.renderProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ScreenZonesSubjectProvider(this.sharedSchedulerHolder);
        this.screenZonesSubjectProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ScreenZonesHolder(this.appContextProvider, this.filterCollector, this.screenZonesSubjectProvider);
        this.screenZonesHolder = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new AdjustmentsProvider(this.appContextProvider, this.lensGroupProvider, this.processorProviderWrapper);
        this.adjustmentsProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new DownloadPriorityProvider(this.appStateProvider);
        this.downloadPriorityProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensSessionFactory(this.lensComponentProvider, this.sessionProvider, this.downloadPriorityProvider);
        this.lensSessionFactory = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new PersistenceProviderFactory(this.sessionRepositoryProvider, this.lensCoreProvider, this.deviceProvider);
        this.persistenceProviderFactory = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new SensorRepository(this.lensCoreProvider, this.deviceProvider, this.displaySinkProvider);
        this.sensorRepository = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The boxed enabled flag is wrapped with InstanceFactory.of and combined with
        // lensCoreProvider and a host-backed GeneratedSource.
        provider = new LensCoreProvider3(InstanceFactory.of(enabled), this.lensCoreProvider, new GeneratedSource(component));
        this.lensCoreProvider3 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new LensesTracker(this.repositoryProvider, this.lensCoreProvider, this.clockProvider, this.deviceProvider);
        this.lensesTracker = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new CameraProvider(this.defaultLensMediaProcessorFactory);
        this.cameraProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new MediaPickerLensesProvider(
                this.appContextProvider,
                this.cameraSizeProvider,
                this.cameraProvider
        );
        this.mediaPickerLensesProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Draws on many earlier providers, including mediaPickerLensesProvider, so it must stay
        // after MediaPickerLensesProvider is built.
        provider = new LensesRepository(
                this.appContextProvider,
                serviceProvider,
                this.carouselProvider2,
                this.lensesCompositeViewProvider,
                this.appContextHolder,
                this.disposeOnCloseProvider,
                this.repositoryProvider,
                this.clockProvider,
                this.constantsHolder2,
                this.mediaPickerLensesProvider,
                this.deviceProvider
        );
        this.lensesRepository = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new DefaultLensesAudioProvider(this.disposableProvider);
        this.defaultLensesAudioProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new MediaPickerProvider(this.disposableProvider);
        this.mediaPickerProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // Combines the camera lifecycle, the camera-session subject and the two disposable-based
        // audio and media-picker providers with device state.
        provider = new MediaPickerState(
                this.appContextProvider,
                this.cameraLifecycleProvider,
                this.subjectProvider,
                this.defaultLensesAudioProvider,
                this.mediaPickerProvider,
                this.deviceProvider
        );
        this.mediaPickerState = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new TouchComponentProvider2(this.appContextProvider, this.appContextHolder, this.lensesCompositeViewProvider);
        this.touchComponentProvider2 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ExternalOptionsProvider3(this.appContextHolder);
        this.externalOptionsProvider3 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new HintViewProvider(this.contextProvider, this.appContextProvider, this.lensesCompositeViewProvider, this.externalOptionsProvider3);
        this.hintViewProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new TextInputProvider(this.cameraStateHolder);
        this.textInputProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        provider = new ExternalOptionsProvider4(this.appContextHolder);
        this.externalOptionsProvider4 = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
        // The final provider; its inputs come from early parts of the graph, so nothing built
        // before it depends on it.
        provider = new LoadingOverlayProvider(
                this.appContextProvider,
                this.lensesCompositeViewProvider,
                this.lensesContentProvider,
                this.cameraUseCaseProvider,
                this.externalOptionsProvider4,
                this.deviceProvider
        );
        this.loadingOverlayProvider = provider instanceof CachingProvider ? provider : new CachingProvider(provider);
    }

    @Override
    public final CallFactory createQueryFactory() {
        // Returns the shared session provider's value cast to CallFactory; the cast fails at run
        // time if SessionProvider yields another type.
        return (CallFactory) sessionProvider.get();
    }

    public final Context getContext() {
        // Casting the host to ComponentHostImpl means this getter, getCameraConfig and
        // getDeviceInfo work only when the host passed to the constructor is a ComponentHostImpl.
        Context context = ((ComponentHostImpl) this.component).context;
        ProvisionChecks.checkNotNull(context);
        return context;
    }

    @Override
    public final LensesComponent.AdjustmentHandler getAdjustmentHandler() {
        return (LensesComponent.AdjustmentHandler) adjustmentHandler.get();
    }

    /**
     * Yields whatever configRepositoryProvider produces, cast to ConfigurationRepository.
     */
    public final ConfigurationRepository getProtoReader() {
        // The value comes from ConfigRepositoryProvider, built on DefaultProvider.INSTANCE and the
        // WrappingProvider around the host's CacheEntryProvider.
        return (ConfigurationRepository) configRepositoryProvider.get();
    }

    public final CameraConfig getCameraConfig() {
        // Reads straight from the host's cameraConfigProvider and bypasses the providers this
        // component built.
        CameraConfig cameraConfig = (CameraConfig) ((ComponentHostImpl) this.component).cameraConfigProvider.get();
        ProvisionChecks.checkNotNull(cameraConfig);
        return cameraConfig;
    }

    @Override
    public final LensesComponent.Prefetcher getPrefetcher() {
        return (LensesComponent.Prefetcher) prefetcherProvider.get();
    }

    public final SessionBridge getDeviceInfo() {
        // Despite the method name, this returns the host's SessionBridge, read from
        // sessionBridgeProvider.
        SessionBridge sessionBridge = (SessionBridge) ((ComponentHostImpl) this.component).sessionBridgeProvider.get();
        ProvisionChecks.checkNotNull(sessionBridge);
        return sessionBridge;
    }

    @Override
    public final LensesComponent.Carousel getCarousel() {
        // Reads the carousel field, which holds the CarouselLensProvider result, not
        // carouselProvider or carouselProvider2.
        return (LensesComponent.Carousel) carousel.get();
    }
}
