/*
 * Builds the shared lens-event stream from the engine. Engine states are mapped, consecutive
 * duplicates are dropped and the latest value is replayed to late subscribers, and that stream is
 * then split by event type. The result merges three branches: lens requests mapped with the
 * turned-on, lens-state and active-lens streams, active states switched to an inner stream per
 * item, and lens states mapped through LensStreamMapper. share lets all subscribers use one
 * upstream subscription.
 */
package com.belrorix.camerakit.internal;

public final class LensesStreamSupplier extends LambdaBase implements Supplier {
    public final DefaultHintTimeoutProvider dependencies;

    public LensesStreamSupplier(DefaultHintTimeoutProvider defaultHintTimeoutProvider) {
        super(0);
        this.dependencies = defaultHintTimeoutProvider;
    }

    @Override
    public final Object get() {
        DefaultHintTimeoutProvider dependencies = this.dependencies;
        SharedStream sharedStream = dependencies.engine.map(EngineStateMapper.INSTANCE).distinctUntilChanged().replayLatest();
        Observable requests = sharedStream.ofType(LensRequestEvent.class);
        TypedStream turnedOn = sharedStream.ofType(TurnedOnEvent.class);
        TypedStream activeLenses = sharedStream.ofType(ActiveLensEvent.class);
        Observable lensStates = dependencies.engine.map(LensStateMapper.INSTANCE);
        Observable switched = lensStates.map(new LensStreamMapper(sharedStream, dependencies));
        return Observable.merge(requests.map(new AlterBehaviorMatcher(turnedOn, lensStates, dependencies, activeLenses)),
                sharedStream.filter(ActivePredicate.INSTANCE).switchMap(ActiveLensMapper.INSTANCE), switched).share();
    }
}
