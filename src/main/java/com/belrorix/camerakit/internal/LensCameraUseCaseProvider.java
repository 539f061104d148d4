/*
 * Each get resolves every injected provider and holder, checks four of the results for null, and
 * returns the held CameraUseCase if one is present. Otherwise it assembles a LensCoreManager2 from
 * the lenses component's observable and configuration reader, the resolved repository and
 * predicate, and a dependencies object named after this binding. It then wraps that manager in a
 * LensCameraUseCase together with two display sinks from the core component, the held display sink
 * and the singleton clocks. The new use case is not stored back, so every call without a held
 * instance builds a fresh one.
 */
package com.belrorix.camerakit.internal;

/**
 * Supplies the {@link CameraUseCase} for a lens session, building a
 * {@link LensCameraUseCase} when none is already set.
 */
public final class LensCameraUseCaseProvider implements Provider3 {
    public final InstanceFactory lensesComponentHolder;
    public final Provider3 mainLensRepository;
    public final Provider3 lensDownloadStatusProvider;
    public final Provider3 lensContentInfoProvider;
    public final LazyProvider cameraKitProvider;
    public final InstanceFactory lensesRepositoryFlow;
    public final InstanceFactory cachedUseCase;

    public LensCameraUseCaseProvider(
            InstanceFactory lensesComponentHolder,
            Provider3 mainLensRepository,
            Provider3 lensDownloadStatusProvider,
            Provider3 lensContentInfoProvider,
            LazyProvider cameraKitProvider,
            InstanceFactory lensesRepositoryFlow,
            InstanceFactory cachedUseCase) {
        this.lensesComponentHolder = lensesComponentHolder;
        this.mainLensRepository = mainLensRepository;
        this.lensDownloadStatusProvider = lensDownloadStatusProvider;
        this.lensContentInfoProvider = lensContentInfoProvider;
        this.cameraKitProvider = cameraKitProvider;
        this.lensesRepositoryFlow = lensesRepositoryFlow;
        this.cachedUseCase = cachedUseCase;
    }

    /**
     * Returns the set {@link CameraUseCase} instance, or builds a new one for the lens session.
     */
    @Override
    public final Object get() {
        // Providers are resolved before the held use case is checked, so each get() here runs even
        // when that held instance is returned.
        LensesComponentBase lensesComponent = (LensesComponentBase) lensesComponentHolder.instance;
        CallFactory mainLensRepository = (CallFactory) this.mainLensRepository.get();
        ErrorPredicate lensDownloadStatusProvider =
                (ErrorPredicate) this.lensDownloadStatusProvider.get();
        SourceProvider lensContentInfoProvider =
                (SourceProvider) this.lensContentInfoProvider.get();
        SessionBridge cameraKitProvider = (SessionBridge) this.cameraKitProvider.get();
        DisplaySink lensesRepositoryFlow = (DisplaySink) this.lensesRepositoryFlow.instance;
        CameraUseCase cachedUseCase = (CameraUseCase) this.cachedUseCase.instance;
        Preconditions2.checkNotNullParameter(lensesComponent, "lensesComponent");
        Preconditions2.checkNotNullParameter(mainLensRepository, "mainLensRepository");
        Preconditions2.checkNotNullParameter(
                lensDownloadStatusProvider, "lensDownloadStatusProvider");
        Preconditions2.checkNotNullParameter(lensContentInfoProvider, "lensContentInfoProvider");
        // A null holder instance means no use case was supplied, so one is built.
        if (cachedUseCase == null) {
            DottedPath path = new DottedPath("DefaultLensesComponent.cameraKitCameraUseCase");
            // The session bridge is dereferenced only on this branch, so a null bridge fails only
            // when a use case has to be built.
            DisposableSchedulersProvider schedulersProvider = cameraKitProvider.session;
            LensesDependencies dependencies = new LensesDependencies(path, schedulersProvider);
            // The cast requires the held component to be a LensesComponentImpl; any other
            // LensesComponentBase throws ClassCastException here.
            LensesComponentImpl lensesComponentImpl = (LensesComponentImpl) lensesComponent;
            Observable observable = (Observable) lensesComponentImpl.observableProvider.get();
            ConfigurationRepository protoReader = (ConfigurationRepository) lensesComponentImpl.protoReaderProvider.get();
            LensCoreManager2 manager = new LensCoreManager2(observable, mainLensRepository, protoReader, lensDownloadStatusProvider, dependencies);

            // observableProvider is queried a second time for the use case; whether it returns the
            // same Observable as it did for the manager depends on that provider.
            Observable observable2 = (Observable) lensesComponentImpl.observableProvider.get();
            CoreComponent component = (CoreComponent) lensesComponentImpl.component;
            DisplaySink displaySink = (DisplaySink) component.primaryDisplaySinkProvider.get();
            NullChecks.checkNotNull(displaySink);
            DisplaySink displaySink2 = (DisplaySink) component.secondaryDisplaySinkProvider.get();
            NullChecks.checkNotNull(displaySink2);
            Clock2 clock = Clock2.INSTANCE;
            SystemClock2 systemClock = SystemClock2.INSTANCE;
            cachedUseCase = new LensCameraUseCase(manager, observable2, mainLensRepository, lensDownloadStatusProvider, lensContentInfoProvider, displaySink, displaySink2, lensesRepositoryFlow, clock, systemClock);
        }
        return cachedUseCase;
    }
}
