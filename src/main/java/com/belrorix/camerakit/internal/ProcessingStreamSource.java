/*
 * Connects a state stream from a ServiceLocator to a source observable and returns the disposables
 * for the two resulting subscriptions. States are read from the locator's lazy observable, then
 * hooked, transformed, de-duplicated and shared. getSubscriber combines them with the source and
 * observes both subscriptions on lensPolicy.
 */
package com.belrorix.camerakit.internal;

public final class ProcessingStreamSource implements ObservableProvider {
    public final Observable sourceObservable;
    public final ServiceLocator stateHolder;
    public final QualifiedSchedulers config;

    public ProcessingStreamSource(Observable observable, ServiceLocator serviceLocator, QualifiedSchedulers lensSession) {
        this.sourceObservable = observable;
        this.stateHolder = serviceLocator;
        this.config = lensSession;
    }

    @Override // com.belrorix.camerakit.internal.ObservableProvider
    public final Observable getObservable() {
        return ObservableProviderDefaults.toObservable(this);
    }

    @Override // com.belrorix.camerakit.internal.ObservableProvider
    public final Disposable getSubscriber() {
        SessionFactory disposables = new SessionFactory();
        ServiceLocator serviceLocator = this.stateHolder;
        Observable states = ((Observable) serviceLocator.observableLazy.getValue()).attach(SourceHook.INSTANCE)
                .transform(new StateTransformer()).distinct().share();
        ObservableSubscribeOn hookedStates = states.attach(ResultHook.INSTANCE);
        Observable combined = new CombinedCompletable(this.sourceObservable, hookedStates);
        Observable merged = FlowFactory.combine(combined, states);
        LensesDependencies dependencies = (LensesDependencies) this.config;
        // This subscription ignores its items and only keeps the merged stream running; errors go
        // to the default error consumer.
        disposables.add(merged.observeOn(dependencies.lensPolicy)
                .subscribe(IgnoreConsumer.INSTANCE, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION));
        // Combined values pass through PrimaryMapper, then SecondaryMapper, before they reach the
        // locator's stateConsumer.
        disposables.add(combined.observeOn(dependencies.lensPolicy).map(PrimaryMapper.INSTANCE).map(SecondaryMapper.INSTANCE)
                .subscribe(serviceLocator.stateConsumer, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION));
        return disposables;
    }
}
