/*
 * Wires a carousel session to lens state and selection streams and hands back one Disposable
 * holding every resulting subscription. getSubscriber builds three session chains, grouped in an
 * inner SessionFactory, plus two carousel chains added to the outer one; getObservable wraps this
 * provider through CompletableHelper.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

public final class LensesModule implements ObservableProvider {
    public final ViewModelBuilder viewModelBuilder;
    public final LazyFlowHolder lazyFlow;
    public final Observable observableSource;
    public final CarouselDataProvider carouselDataProvider;
    public final Observable observable;

    public LensesModule(ViewModelBuilder viewModelBuilder2, LazyFlowHolder lazyFlowHolder, Observable source, CarouselDataProvider carouselDataProvider2, Observable observable2) {
        this.viewModelBuilder = viewModelBuilder2;
        this.lazyFlow = lazyFlowHolder;
        this.observableSource = source;
        this.carouselDataProvider = carouselDataProvider2;
        this.observable = observable2;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        SessionFactory sessionFactory = new SessionFactory();
        ViewModelBuilder viewModelBuilder2 = this.viewModelBuilder;
        // A new session is obtained on each getSubscriber call, and every chain below draws its
        // events from it.
        CarouselSession session = (CarouselSession) viewModelBuilder2.configProvider.invoke();
        SessionFactory sessionFactory2 = new SessionFactory();
        LazyFlowHolder lazyFlowHolder = this.lazyFlow;
        Observable storeValue = (Observable) lazyFlowHolder.store.getValue();
        ObjectEqualityComparator comparator = new ObjectEqualityComparator();
        // The stored flow and an ObjectEqualityComparator form the source of the first chain.
        SourceSubscribeOperator sourceSubscribeOperator = new SourceSubscribeOperator(storeValue, comparator);
        Observable events = session.events();
        DeactivationFilter deactivationFilter = DeactivationFilter.INSTANCE;
        // events() is called anew for each chain; this one keeps only deactivation events, cast to
        // DeactivatedTag.
        ObserverWrapper deactivations = events.filter(deactivationFilter).cast(DeactivatedTag.class);
        EventEmitterWrapper eventEmitterWrapper = new EventEmitterWrapper(sourceSubscribeOperator, deactivations);
        ComponentLookup componentLookup = new ComponentLookup(session);
        LookupMappedSource mappedSource = new LookupMappedSource(eventEmitterWrapper, componentLookup);
        Observable events2 = session.events();
        SessionEventFilter sessionEventFilter = SessionEventFilter.INSTANCE;
        ObserverWrapper sessionEvents = events2.filter(sessionEventFilter).cast(AbstractSessionEvent.class);
        // First chain: lens state built from the store and session events is fed back into the
        // session's own event consumer.
        Observable combined = new CombinedCompletable(mappedSource, sessionEvents).J(LensStateFunction.INSTANCE);
        Consumer3 eventConsumer = session.eventConsumer();
        MissingErrorHandler onError = Functions.ON_ERROR_MISSING;
        NoOpAction onComplete = Functions.EMPTY_ACTION;
        sessionFactory2.add(combined.subscribe(eventConsumer, onError, onComplete));
        // Second chain: deactivation events are mapped and pushed into the lazy flow holder's
        // state.
        sessionFactory2.add(session.events().ofType(DeactivatedTag.class).map(DeactivationMapper.INSTANCE).subscribe(lazyFlowHolder.stateUpdater(), onError, onComplete));
        ObserverWrapper deactivations2 = session.events().filter(deactivationFilter).cast(DeactivatedTag.class);
        Observable source = this.observableSource;
        // getClass throws NullPointerException if observableSource is null, after the first two
        // subscriptions have already been made and placed in the inner container.
        source.getClass();
        EventEmitterWrapper eventEmitterWrapper2 = new EventEmitterWrapper(source, deactivations2);
        ComponentLookup componentLookup2 = new ComponentLookup(session);
        LookupMappedSource mappedSource2 = new LookupMappedSource(eventEmitterWrapper2, componentLookup2);
        ObserverWrapper sessionEvents2 = session.events().filter(sessionEventFilter).cast(AbstractSessionEvent.class);
        CombinedCompletable combinedCompletable = new CombinedCompletable(mappedSource2, sessionEvents2);
        SessionEventMapper sessionEventMapper = new SessionEventMapper(session);
        // Third chain: same shape as the first but over observableSource; only results passing
        // StateChangeFilter are mapped and written to the holder's state.
        sessionFactory2.add(combinedCompletable.S(sessionEventMapper).M().filter(StateChangeFilter.INSTANCE).map(StateMapper.INSTANCE).subscribe(lazyFlowHolder.stateUpdater(), onError, onComplete));
        // Nesting keeps the three session subscriptions together inside the outer container.
        sessionFactory.add(sessionFactory2);
        Observable carouselItems = (Observable) this.carouselDataProvider.carouselItems.get();
        LensEventHandler lensEventHandler = viewModelBuilder2.lensEventHandler;
        // Each carousel item is passed to the builder's lens event handler.
        sessionFactory.add(carouselItems.subscribe(item -> lensEventHandler.handle(item), onError, onComplete));
        // Only ItemSelected events reach the selection consumer; ofType lets no other carousel
        // event through.
        sessionFactory.add(this.observable.ofType(LensesComponent.Carousel.CarouselItemListener.CarouselEvent.ItemSelected.class).subscribe(new LensSelectionConsumer(viewModelBuilder2), onError, onComplete));
        return sessionFactory;
    }
}
