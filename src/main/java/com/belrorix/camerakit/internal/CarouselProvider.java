/*
 * Assembles the lens carousel each time get is called, from twelve injected dependencies. When the
 * supplied LensesCarouselBuilder reports the carousel as disabled, the shared
 * DisabledCarouselHolder.instance is returned. Otherwise a new CarouselViewModel is filled with a
 * lens provider, a group selector, an active-state stream built from lens core and camera
 * lifecycle events, and a view-stub stream, and it is then wrapped in a ViewModelBuilder. The
 * group selector and the finished listener are built over the same HashMap of lenses components.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

import com.rendaro.wingsforlifeworldrun.R;
import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.HashMap;

import common.Consumer;

public final class CarouselProvider implements Provider3 {
	public final Provider3 carouselConfigurationProvider;
	public final Provider3 cameraLifecycleProvider;
	public final Provider3 lensDownloadStatusProvider;
	public final Provider3 downloadPriorityConsumerProvider;
	/**
	 * The only provider typed SessionBridgeProvider; the session field of its value is passed to
	 * LensesDependencies.
	 */
	public final SessionBridgeProvider windowProvider;
	public final Provider3 windowPositionSubjectProvider;
	public final Provider3 cameraUseCaseProvider;
	public final Provider3 lensCoreProvider;
	public final Provider3 internalCarouselConfigProvider;
	public final Provider3 mainLensRepositoryProvider;
	public final Provider3 viewGroupProvider;
	/**
	 * Read through its field a rather than through get().
	 */
	public final InstanceFactory defaultLensesComponentProvider;

	public CarouselProvider(Provider3 carouselConfigurationProvider,
							Provider3 cameraLifecycleProvider,
							Provider3 lensDownloadStatusProvider,
							Provider3 downloadPriorityConsumerProvider,
							SessionBridgeProvider windowProvider,
							Provider3 windowPositionSubjectProvider,
							Provider3 cameraUseCaseProvider,
							Provider3 lensCoreProvider,
							Provider3 internalCarouselConfigProvider,
							Provider3 mainLensRepositoryProvider,
							Provider3 viewGroupProvider,
							InstanceFactory defaultLensesComponentProvider) {
		this.carouselConfigurationProvider = carouselConfigurationProvider;
		this.cameraLifecycleProvider = cameraLifecycleProvider;
		this.lensDownloadStatusProvider = lensDownloadStatusProvider;
		this.downloadPriorityConsumerProvider = downloadPriorityConsumerProvider;
		this.windowProvider = windowProvider;
		this.windowPositionSubjectProvider = windowPositionSubjectProvider;
		this.cameraUseCaseProvider = cameraUseCaseProvider;
		this.lensCoreProvider = lensCoreProvider;
		this.internalCarouselConfigProvider = internalCarouselConfigProvider;
		this.mainLensRepositoryProvider = mainLensRepositoryProvider;
		this.viewGroupProvider = viewGroupProvider;
		this.defaultLensesComponentProvider = defaultLensesComponentProvider;
	}

	@Override
	public final Object get() {
		// Every provider is resolved and cast before the enabled check, so a disabled carousel
		// still resolves all its dependencies. A provider that returns the wrong type fails here
		// with a ClassCastException, but a null passes the cast.
		LensesComponent.Carousel.LensesCarouselBuilder carouselConfiguration = (LensesComponent.Carousel.LensesCarouselBuilder) this.carouselConfigurationProvider.get();
		Observable cameraLifecycle = (Observable) this.cameraLifecycleProvider.get();
		LensDownloadStatusSource lensDownloadStatusProvider = (LensDownloadStatusSource) this.lensDownloadStatusProvider.get();
		Consumer downloadPriorityConsumer = (Consumer) this.downloadPriorityConsumerProvider.get();
		SessionBridge window = (SessionBridge) this.windowProvider.get();
		CameraLifecycleBase carouselWindowPositionSubject = (CameraLifecycleBase) this.windowPositionSubjectProvider.get();
		Observable lensCore = (Observable) this.lensCoreProvider.get();
		InternalCarouselConfiguration internalCarouselConfiguration = (InternalCarouselConfiguration) this.internalCarouselConfigProvider.get();
		CallFactory mainLensRepository = (CallFactory) this.mainLensRepositoryProvider.get();
		Observable viewGroupProvider = (Observable) this.viewGroupProvider.get();
		LensesComponentBase defaultLensesComponent = (LensesComponentBase) this.defaultLensesComponentProvider.a;
		Preconditions2.checkNotNull(carouselConfiguration, "carouselConfiguration");
		Preconditions2.checkNotNull(cameraLifecycle, "cameraLifecycle");
		Preconditions2.checkNotNull(lensDownloadStatusProvider, "lensDownloadStatusProvider");
		Preconditions2.checkNotNull(downloadPriorityConsumer, "downloadPriorityConsumer");
		Preconditions2.checkNotNull(carouselWindowPositionSubject, "carouselWindowPositionSubject");
		// Only the provider is checked here; the camera use case stays unresolved and is handed to
		// CameraUseCaseSource as a Provider3.
		Provider3 cameraUseCase = this.cameraUseCaseProvider;
		Preconditions2.checkNotNull(cameraUseCase, "cameraUseCase");
		Preconditions2.checkNotNull(lensCore, "lensCore");
		Preconditions2.checkNotNull(internalCarouselConfiguration, "internalCarouselConfiguration");
		Preconditions2.checkNotNull(mainLensRepository, "mainLensRepository");
		Preconditions2.checkNotNull(viewGroupProvider, "viewGroupProvider");
		Preconditions2.checkNotNull(defaultLensesComponent, "defaultLensesComponent");
		// A disabled configuration returns the shared holder and builds none of the streams below.
		if (!carouselConfiguration.isEnabled()) {
			return DisabledCarouselHolder.instance;
		} else {
			// LensesDependencies pairs this tracing scope name with the window's session and
			// supplies the scheduler used further down.
			DottedPath sessionTracingScope = new DottedPath("CameraCarouselBuilderFactory");
			LensesDependencies lensesDependencies = new LensesDependencies(sessionTracingScope, window.session);
			// This map is shared by the selector's GroupComponentLookup and, when an internal
			// configuration is present, by GroupComponentFinishedListener.
			HashMap cameraLensesComponentByGroupId = new HashMap();
			LensGroupSelector cameraLensGroupSelector = new LensGroupSelector(
					new GroupComponentLookup(cameraLensesComponentByGroupId));
			OnFinishedListener visibilityListener;
			// With an internal configuration reference set, two listeners are combined in order:
			// GroupComponentFinishedListener wrapped with InternalConfigurationCheck in a
			// ConditionalFinishedListener, then DefaultFinishedListener. Without the reference,
			// only DefaultFinishedListener is used.
			if (internalCarouselConfiguration.reference.get() != null) {
				OnFinishedListener[] listeners = new OnFinishedListener[]{
						new ConditionalFinishedListener(
								new InternalConfigurationCheck(internalCarouselConfiguration),
								new GroupComponentFinishedListener(cameraLensesComponentByGroupId)),
						new DefaultFinishedListener()};
				visibilityListener =
						new CompositeFinishedListener(new ArrayIterable(listeners));
			} else {
				visibilityListener = new DefaultFinishedListener();
			}

			CameraLensProvider cameraLensProvider =
					new CameraLensProvider(mainLensRepository, visibilityListener);
			// ConfigPair2 pairs the default lenses component with the lens provider built over the
			// main repository and the chosen listener.
			ConfigPair2 lensesComponent = new ConfigPair2(defaultLensesComponent, cameraLensProvider);
			CarouselViewModel lensesCarouselViewModel = new CarouselViewModel();
			lensesCarouselViewModel.lensesComponent = lensesComponent;
			// lensCore feeds two chains. One goes through LensCoreStateMapper and then
			// LensCoreResultMapper, the other through LensCoreEffectMapper, and the two are joined
			// via s.
			Observable lensCoreEvents = lensCore
					.S(LensCoreStateMapper.INSTANCE)
					.S(LensCoreResultMapper.INSTANCE)
					.s(
							lensCore
							.S(LensCoreEffectMapper.INSTANCE));
			LensesScheduler scheduler = lensesDependencies.scheduler;
			// The lenses scheduler is applied through A and G before AppearanceMapper. The result
			// is joined via x with a stream of InitialCarouselState.INSTANCE.
			ObserverWrapper delayRestartObservable = lensCoreEvents
					.A(scheduler)
					.G(scheduler)
					.Q(AppearanceMapper.INSTANCE);
			Observable sessionStartObservable = Observable.x(
					Observable.just(InitialCarouselState.INSTANCE),
					delayRestartObservable);
			// Camera lifecycle events pass through h with LifecycleEventFilter and n with
			// AbstractPairSource.class. EventDelayMapper and DelayFlagMapper then turn them into
			// the delay flag, which is shared via M.
			ObserverWrapper delayedStartObservable = cameraLifecycle
					.h(LifecycleEventFilter.INSTANCE)
					.n(AbstractPairSource.class);
			EventDelayMapper delayedStartStateMapper =
					new EventDelayMapper(lensesDependencies);
			SharedStream delayedStartStream =
					new SubscribeFunction(delayedStartObservable, delayedStartStateMapper)
							.Q(DelayFlagMapper.INSTANCE).M();
			// Boolean.FALSE and the delayed-start stream are joined via x and shared via M.
			SharedStream delayRestartStream = Observable.x(
					Observable.just(Boolean.FALSE),
					delayedStartStream)
					.M();
			// activeState is produced by CarouselStateCombiner over the delay-flag stream and the
			// session-start stream, then passed through RecordingStateMapper.
			lensesCarouselViewModel.activeState = Observable.u(
					CarouselStateCombiner.INSTANCE, delayRestartStream,
					sessionStartObservable)
					.Q(RecordingStateMapper.INSTANCE);
			lensesCarouselViewModel.downloadStatusProvider = lensDownloadStatusProvider;
			lensesCarouselViewModel.groupSelector = cameraLensGroupSelector;
			lensesCarouselViewModel.configuration = carouselConfiguration;

			ViewModelBuilder viewModel = new ViewModelBuilder(
					new CameraUseCaseSource(cameraUseCase), lensesCarouselViewModel,
					new WindowPositionSink(carouselWindowPositionSubject),
					downloadPriorityConsumer);
			// The scheduler binding with MainThreadCheck is added only when the lenses scheduler
			// is non-null; otherwise view events pass through unbound.
			Observable launchEvents = viewGroupProvider
					.n(View.class);
			if (scheduler != null) {
				launchEvents = launchEvents.A(
						new SchedulerBinding(scheduler,
								MainThreadCheck.INSTANCE));
			}

			// Each launch event is handed to ViewStubInflater with the carousel view stub id.
			lensesCarouselViewModel.viewStub = launchEvents
					.S(new ViewStubInflater(R.id.camerakit_lenses_carousel_view_stub));
			return viewModel;
		}
	}
}
