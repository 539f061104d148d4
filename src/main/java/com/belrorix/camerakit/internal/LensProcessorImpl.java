/*
 * Lens processor that routes lens launches, media picking, location tracking, frame sinks, audio
 * streams and state observation onto injected reactive sources. Each start or attach method maps
 * one source through a mapper built from its input, subscribes, and returns the subscription
 * wrapped as a Closeable. A launch resolves the lens id, picks a repository by group, queries it,
 * and flat-maps the first non-empty result into a launch whose boolean outcome reaches the
 * callback. The container's disposed flag gates launches and observation, and one DisposableSlot
 * holds the current launch subscription.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.io.Closeable;

import common.Consumer;

public final class LensProcessorImpl extends BaseImageProcessor implements LensesComponent.Processor {

    public final Observable audioProcessor;

    public final Observable locationProcessor;

    public final Observable safeRenderAreaProcessor;

    public final Observable mediaProcessor;

    public final LookupFunction groupLensRepositoryProvider;

    public final CallFactory mainLensRepository;

    public final Observable lensCore;

    public final CameraUseCase cameraUseCase;

    public final LaunchDataStore launchDataStore;

    public final SessionFactory container;

    public final LensTimer lensTimer;

    public final DisposableSlot compositeDisposable;

    /**
     * Validates the stream and repository arguments and stores them. It then registers a fresh
     * DisposableSlot in the container before keeping it as the slot for launch subscriptions.
     */
    public LensProcessorImpl(Observable imageProcessor,
                             Observable audioProcessor,
                             Observable userProcessor,
                             Observable locationProcessor,
                             Observable safeRenderAreaProcessor,
                             Observable mediaProcessor,
                             LookupFunction groupLensRepositoryProvider,
                             CallFactory mainLensRepository,
                             Observable lensCore,
                             CameraUseCase cameraUseCase,
                             LaunchDataStore launchDataStore,
                             SessionFactory container,
                             LensTimer lensTimer,
                             ClearBehaviorLensesTask clearBehaviorLensesTask) {
        super(imageProcessor, container);

        Preconditions2.checkNotNullParameter(imageProcessor, "imageProcessor");
        Preconditions2.checkNotNullParameter(audioProcessor, "audioProcessor");
        Preconditions2.checkNotNullParameter(userProcessor, "userProcessor");
        Preconditions2.checkNotNullParameter(locationProcessor, "locationProcessor");
        Preconditions2.checkNotNullParameter(safeRenderAreaProcessor, "safeRenderAreaProcessor");
        Preconditions2.checkNotNullParameter(mediaProcessor, "mediaProcessor");

        Preconditions2.checkNotNullParameter(groupLensRepositoryProvider, "groupLensRepositoryProvider");
        Preconditions2.checkNotNullParameter(mainLensRepository, "mainLensRepository");
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        Preconditions2.checkNotNullParameter(cameraUseCase, "cameraUseCase");
        Preconditions2.checkNotNullParameter(launchDataStore, "launchDataStore");

        this.audioProcessor = audioProcessor;
        this.locationProcessor = locationProcessor;
        this.safeRenderAreaProcessor = safeRenderAreaProcessor;
        this.mediaProcessor = mediaProcessor;
        this.groupLensRepositoryProvider = groupLensRepositoryProvider;
        this.mainLensRepository = mainLensRepository;
        this.lensCore = lensCore;
        this.cameraUseCase = cameraUseCase;
        this.launchDataStore = launchDataStore;
        this.container = container;
        this.lensTimer = lensTimer;
        DisposableSlot newCompositeDisposable = new DisposableSlot();
        container.add(newCompositeDisposable);
        this.compositeDisposable = newCompositeDisposable;
    }

    /**
     * Launches with the shared EmptyParams instance, so it behaves the same as applyLens with no
     * parameters.
     */
    @Override
    public final void loadLens(LensesComponent.Lens lens, Consumer callback) {
        applyLens(lens, LensesComponent.Lens.LensParams.EmptyParams.INSTANCE, callback);
    }

    /**
     * Maps media source emissions through a ProcessorMapper bound to the picker input and
     * subscribes inside the container with a consumer that ignores values.
     */
    @Override
    public final Closeable startPicker(com.belrorix.camerakit.MediaPicker.MediaPickerSource input) {
        Preconditions2.checkNotNullParameter(input, "input");

        Observable observable = mediaProcessor.map(new ProcessorMapper(input));

        SessionFactory container = this.container;
        Preconditions2.checkNotNullParameter(container, "container");

        ConsumerObserver observer = observable.subscribeIn(Functions.EMPTY_CONSUMER, container);
        Cancellable cancellable = StreamExtensionsKt.EMPTY_OPTIONS;
        return new SubscriptionCloseable(observer);
    }

    /**
     * Same pattern as startPicker, applied to the location source with a LocationTrackingMapper.
     */
    @Override
    public final Closeable startTracking(com.belrorix.camerakit.TrackingProvider.LocationTrackingSource input) {
        Preconditions2.checkNotNullParameter(input, "input");
        Observable observable = locationProcessor.map(new LocationTrackingMapper(input));
        SessionFactory container = this.container;
        Preconditions2.checkNotNullParameter(container, "container");

        ConsumerObserver observer = observable.subscribeIn(Functions.EMPTY_CONSUMER, container);
        Cancellable cancellable = StreamExtensionsKt.EMPTY_OPTIONS;
        return new SubscriptionCloseable(observer);
    }

    /**
     * Same pattern over the safe render area source, using a FrameSinkMapper built from the sink
     * factory.
     */
    @Override
    public final Closeable attachSink(com.belrorix.camerakit.FrameSinkProvider.FrameSinkFactory input) {
        Preconditions2.checkNotNullParameter(input, "input");

        Observable observable = safeRenderAreaProcessor.map(new FrameSinkMapper(input));
        SessionFactory container = this.container;
        Preconditions2.checkNotNullParameter(container, "container");

        ConsumerObserver observer = observable.subscribeIn(Functions.EMPTY_CONSUMER, container);
        Cancellable cancellable = StreamExtensionsKt.EMPTY_OPTIONS;
        return new SubscriptionCloseable(observer);
    }

    /**
     * The callback gets false when the container is disposed, the lens id is null or blank, or no
     * repository matches the group. Otherwise it gets the outcome of the asynchronous launch.
     */
    public final void launchLens(LensesComponent.Lens lens, LensesComponent.Lens.LensParams launchData, Consumer callback) {
        Preconditions2.checkNotNullParameter(lens, "lens");
        Preconditions2.checkNotNullParameter(launchData, "launchData");
        Preconditions2.checkNotNullParameter(callback, "callback");
        LensIdHolder result;

        // Checked first, so no repository is queried for a session that is already torn down.
        if (container.disposed) {
            callback.accept(false);
            return;
        }

        // A null id, or one that StringHelper.isBlank accepts (such as a run of spaces), becomes
        // EmptyLensId and fails below. Any other id, for example "abc", becomes a ValidLensId.
        String lensId = lens.getId();
        if (lensId == null) {
            result = EmptyLensId.INSTANCE;
        } else {
            String id = lensId.toString();
            if (StringHelper.isBlank(id)) {
                result = EmptyLensId.INSTANCE;
            } else {
                result = new ValidLensId(id);
            }
        }
        if (!(result instanceof ValidLensId)) {
            callback.accept(false);
            return;
        }

        // The repository comes from the lens group id; a null result ends the launch with false.
        CallFactory lensRepository = (CallFactory) groupLensRepositoryProvider.apply(lens.getGroupId());

        if (lensRepository != null) {
            DisposableSlot compositeDisposable = this.compositeDisposable;

            // Queries by lens id, keeps only results accepted by NonEmptyLensListPredicate, and
            // takes at most the first of them.
            AbstractEmitterTask single = lensRepository.query(new LensIdKey((ValidLensId) result));
            NonEmptyLensListPredicate predicate = NonEmptyLensListPredicate.INSTANCE;
            single.getClass();
            SourceStream filtered = new FilteringSubscriber2(single, predicate).take(1L);
            LensLaunchMapper launchMapper = new LensLaunchMapper(this, result, launchData, false);
            ArgumentChecks.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
            // LensLaunchMapper turns that result into the launch stream. firstOrDefault emits
            // FALSE if the filtered query completes empty, so the callback still gets an answer.
            AbstractEmitterTask source = new FlatMapSource(filtered, launchMapper).firstOrDefault(Boolean.FALSE);

            ConsumerWrapper onResult = new ConsumerWrapper(callback);
            // Errors go to LensErrorHandler, which holds both the lens and the callback.
            LensErrorHandler error = new LensErrorHandler(lens, callback);

            final Function12 identity = Functions.IDENTITY;
            LambdaConsumerObserver observer = new LambdaConsumerObserver(onResult, error, EmptyAction.INSTANCE);
            source.subscribe(observer);

            // Stores the observer in the single slot, replacing any earlier launch subscription
            // kept there.
            DisposableHelper.set(compositeDisposable.current, observer);
        } else {
            callback.accept(false);
        }
    }

    /**
     * When the container is disposed, this returns a no-op Closeable and the callback is not
     * called.
     */
    @Override
    public final Closeable observe(Consumer callback) {
        if (container.disposed) {
            return new NoOpCloseable7();
        }

        Observable observable = lensCore.map(new LensEventsMapper(this));
        // Prepends IdleProcessorState and drops consecutive duplicates, so the subscriber sees
        // Idle first and then each change once. For example, Idle, Idle, X arrives as Idle, X.
        Disposable disposable = Observable.concat(Observable.just(LensesComponent.Processor.ProcessorState.IdleProcessorState.INSTANCE), observable).distinctUntilChanged()
                .subscribe(value -> callback.accept(value), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);

        SessionFactory container = this.container;
        Preconditions2.checkNotNullArgument(container, "compositeDisposable");
        // The subscription is added to the container and is also returned wrapped as a Closeable.
        container.add(disposable);
        Cancellable cancellable = StreamExtensionsKt.EMPTY_OPTIONS;
        return new SubscriptionCloseable(disposable);
    }

    /**
     * Entry point for launching with parameters; it delegates directly to launchLens.
     */
    @Override
    public final void applyLens(LensesComponent.Lens lens, LensesComponent.Lens.LensParams launchData, Consumer callback) {
        launchLens(lens, launchData, callback);
    }

    /**
     * Unlike the other start methods, this subscribes outside the container with the error
     * consumer. It then wraps the observer and a ResourceCloseGuard in a CloseableDisposable and
     * adds that to the container.
     */
    @Override
    public final Closeable openStream(com.belrorix.camerakit.FrameStreamHost.StreamConfig input) {
        Preconditions2.checkNotNullParameter(input, "input");
        Observable observable = audioProcessor.map(new AudioStreamMapper(input));
        CallbackObserver disposable = (CallbackObserver) observable.subscribe(Functions.EMPTY_CONSUMER, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);

        Cancellable cancellable = StreamExtensionsKt.EMPTY_OPTIONS;
        ResourceCloseGuard closeableOnce = new ResourceCloseGuard("", "close", false);
        CloseableDisposable closeable = new CloseableDisposable(disposable, closeableOnce);
        SessionFactory container = this.container;
        Preconditions2.checkNotNullArgument(container, "compositeDisposable");
        container.add(closeable);

        return new SubscriptionCloseable(closeable);
    }

}
