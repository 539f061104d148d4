/*
 * Connects the lenses state to the carousel in both directions. Scanned lens states are filtered
 * to active ones, mapped to carousel states on the first-layer scheduler, passed through the
 * transformer, and merged with the incoming events. Carousel user actions travel back the other
 * way: they pass the lens filter, then item selections and close clicks are sent to the
 * lenses-state consumer. Every subscription is gathered in one SessionFactory, so disposing the
 * returned subscriber releases all of them.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class CarouselUseCase implements ObservableProvider {
   public final EventStream events;
   public final LazyFlowHolder lensesState;
   public final LensesDependencies schedulers;
   public final ErrorPredicate options;
   public final UseCaseLogger logger;
   public final StreamTransformer transformer;
   public final LensFilter lensFilter;
   public final boolean enableLogging;
   public final boolean enableCache;
   public final boolean enableRetry;

   public CarouselUseCase(EventStream events, LazyFlowHolder lensesState, LensesDependencies schedulers, ErrorPredicate options, UseCaseLogger logger, StreamTransformer transformer, LensFilter lensFilter, boolean enableLogging, boolean enableCache, boolean enableRetry) {
      this.events = events;
      this.lensesState = lensesState;
      this.schedulers = schedulers;
      this.options = options;
      this.logger = logger;
      this.transformer = transformer;
      this.lensFilter = lensFilter;
      this.enableLogging = enableLogging;
      this.enableCache = enableCache;
      this.enableRetry = enableRetry;
   }

   @Override
   public final Observable getObservable() {
      return UseCaseStreams.fromProvider(this);
   }

   @Override
   public final Disposable getSubscriber() {
      // Gathers every subscription made below, so that disposing the returned session releases all
      // of them together.
      SessionFactory session = new SessionFactory();
      LazyFlowHolder lensesState = this.lensesState;
      // Folds the stream held in the store through ScanReducer, starting from a ChangeState tagged
      // for this use case with both flags false and ScanState.INITIAL.
      ScanResultStream scanned = ((EventStream)lensesState.store.getValue()).scan(new ChangeState(new ScanTag("CarouselUseCaseScanResult"), false, false, ScanState.INITIAL), new ScanReducer());
      EventStream activeStates = new ObservableWrapper(scanned).filter(ActiveStatePredicate.INSTANCE);
      LensesDependencies schedulers = this.schedulers;
      EventStream carouselStates = activeStates.observeOn(schedulers.firstLayer).map(new CarouselStateMapper(this)).compose(this.transformer);
      EventStream events = this.events;
      // Raw events and carousel states are merged, observed on the lensPolicy scheduler, and
      // subscribed with IgnoringErrorHandler into the session.
      StreamSubscriptions.subscribeTo(StreamMerger.merge(events, carouselStates).observeOn(schedulers.lensPolicy), IgnoringErrorHandler.INSTANCE, session);
      EventStream carouselEvents = events.switchMap(CarouselViewMapper.INSTANCE);
      LensFilter lensFilter = this.lensFilter;
      Consumer3 filter = item -> lensFilter.test(item);
      // share() lets the ItemSelected and CloseButtonClicked branches below use a single upstream
      // subscription to the filtered events.
      EventStream filteredEvents = new FilteredStream(carouselEvents, filter).share();
      MappedStream selections = filteredEvents.ofType(LensesComponent.Carousel.Event.UserAction.ItemSelected.class);
      EventStream selectionSource = new CallableMaybeObservable(selections);
      Consumer3 consumer = lensesState.getConsumer();
      ErrorHandler onError = DefaultHandlers.ON_ERROR;
      CompletionAction onComplete = DefaultHandlers.ON_COMPLETE;
      // Selected items go straight to the lenses-state consumer with the default error and
      // completion handlers.
      session.add(selectionSource.subscribe(consumer, onError, onComplete));
      // Close clicks are first turned into a value by CloseEventMapper, then sent to the same
      // consumer.
      session.add(filteredEvents.ofType(LensesComponent.Carousel.Event.UserAction.CloseButtonClicked.class).map(new CloseEventMapper(this)).subscribe(lensesState.getConsumer(), onError, onComplete));
      return session;
   }
}
