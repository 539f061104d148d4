/*
 * Builds a new CarouselUseCase on each get call from its providers and factories. Each call asks
 * every Provider3 again and reads each InstanceFactory's stored instance. Most values are
 * null-checked before use. Three flags are derived from the carousel settings, the view events are
 * wrapped in an adapter, and the dependencies bundle joins a fixed presenter tag with the session
 * bridge's session.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class CarouselPresenterProvider implements Provider3 {
    public final Provider3 viewProvider;
    public final Provider3 carouselUseCaseProvider;
    public final InstanceFactory carouselConfigurationProvider;
    public final Provider3 carouselViewModelTransformerProvider;
    public final InstanceFactory lensDownloadStatusProvider;
    public final InstanceFactory lensContentDescriptionProvider;
    public final Provider3 carouselViewEventsProvider;
    public final ProviderWrapper sessionBridgeProvider;

    public CarouselPresenterProvider(Provider3 viewProvider, Provider3 carouselUseCaseProvider, InstanceFactory carouselConfigurationProvider, Provider3 carouselViewModelTransformerProvider, InstanceFactory lensDownloadStatusProvider, InstanceFactory lensContentDescriptionProvider, Provider3 carouselViewEventsProvider, ProviderWrapper sessionBridgeProvider) {
        this.viewProvider = viewProvider;
        this.carouselUseCaseProvider = carouselUseCaseProvider;
        this.carouselConfigurationProvider = carouselConfigurationProvider;
        this.carouselViewModelTransformerProvider = carouselViewModelTransformerProvider;
        this.lensDownloadStatusProvider = lensDownloadStatusProvider;
        this.lensContentDescriptionProvider = lensContentDescriptionProvider;
        this.carouselViewEventsProvider = carouselViewEventsProvider;
        this.sessionBridgeProvider = sessionBridgeProvider;
    }

    @Override
    public final Object get() {
        // Provider3 values come from get, so they are fetched anew on every call. InstanceFactory
        // values are read straight from their instance field.
        Observable viewProvider = (Observable) this.viewProvider.get();
        LazyFlowHolder carouselUseCaseProvider = (LazyFlowHolder) this.carouselUseCaseProvider.get();
        LensesComponent.Carousel.Settings carouselConfigurationProvider = (LensesComponent.Carousel.Settings) this.carouselConfigurationProvider.instance;
        CarouselViewModelTransformer carouselViewModelTransformer = (CarouselViewModelTransformer) this.carouselViewModelTransformerProvider.get();

        ErrorPredicate lensDownloadStatusProvider = (ErrorPredicate) this.lensDownloadStatusProvider.instance;
        ContentDescriptionProvider lensContentDescriptionProvider = (ContentDescriptionProvider) this.lensContentDescriptionProvider.instance;
        CameraLifecycleBase carouselViewEvents = (CameraLifecycleBase) this.carouselViewEventsProvider.get();
        // The session bridge is not among the checked values below. A null bridge fails with
        // NullPointerException when its session field is read.
        SessionBridge sessionBridge = (SessionBridge) this.sessionBridgeProvider.get();

        // These checks run only after every provider has been queried, so a provider that throws
        // does so before any check.
        Preconditions2.checkNotNullParameter(viewProvider, "viewProvider");
        Preconditions2.checkNotNullParameter(carouselUseCaseProvider, "carouselUseCase");
        Preconditions2.checkNotNullParameter(carouselConfigurationProvider, "carouselConfiguration");
        Preconditions2.checkNotNullParameter(carouselViewModelTransformer, "carouselViewModelTransformer");
        Preconditions2.checkNotNullParameter(lensDownloadStatusProvider, "lensDownloadStatusProvider");
        Preconditions2.checkNotNullParameter(lensContentDescriptionProvider, "lensContentDescriptionProvider");
        Preconditions2.checkNotNullParameter(carouselViewEvents, "carouselViewEvents");

        DottedPath presenterTag = new DottedPath("DefaultCarouselPresenter");
        LensesDependencies dependencies = new LensesDependencies(presenterTag, sessionBridge.session);
        // disabled and notCloseable are negations of the settings, while attached passes through
        // unchanged. For example, settings with enabled true and closeable false give disabled
        // false and notCloseable true.
        boolean disabled = !carouselConfigurationProvider.isEnabled();
        boolean notCloseable = !carouselConfigurationProvider.isCloseable();
        boolean attached = carouselConfigurationProvider.isAttached();
        CarouselViewEventsAdapter viewEventsAdapter = new CarouselViewEventsAdapter(carouselViewEvents);

        // The argument order differs from the order the flags were computed in: attached comes
        // before notCloseable.
        return new CarouselUseCase(viewProvider, carouselUseCaseProvider, dependencies, lensDownloadStatusProvider, lensContentDescriptionProvider, carouselViewModelTransformer, viewEventsAdapter, disabled, attached, notCloseable);
    }
}
