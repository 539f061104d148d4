/*
 * Folds lens actions into a map from lens id to a pair of a lifecycle handle and its subscription.
 * A load for a new id starts a subscription that combines the repository's consumer stream with a
 * fetch of that lens, registers it in the supplied composite and adds an entry. An unload removes
 * the entry and its subscription from the composite. Reset, select, refresh and idle return the
 * state unchanged, and any other action throws. Each change builds a new map instead of mutating
 * the input.
 */
package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StateReducer implements Accumulator {
    public final LensRemoteApiClient sourceFactory;

    public StateReducer(LensRemoteApiClient cameraProcessorsLensRepository) {
        this.sourceFactory = cameraProcessorsLensRepository;
    }

    @Override // com.belrorix.camerakit.internal.Accumulator
    public final Object accumulate(Object obj, Object obj2) {
        Map state = (Map) obj;
        Pair2 pair = (Pair2) obj2;
        Preconditions2.checkNotNull(state, "state");
        Preconditions2.checkNotNull(pair, "<name for destructuring parameter 1>");
        Object obj3 = pair.first;
        SessionFactory compositeDisposable = (SessionFactory) pair.second;
        // A LensResetAction skips every branch and returns the state as given.
        if (!(obj3 instanceof LensResetAction)) {
            LinkedHashMap linkedHashMap;
            if (obj3 instanceof LensLoadAction) {
                LensLoadAction loadAction = (LensLoadAction) obj3;
                QueryKey lensId2 = loadAction.lensId;
                // A duplicate load is a no-op, so an id never gets a second subscription.
                if (state.containsKey(lensId2)) {
                    return state;
                }
                LensLifecycleAdapter lensLifecycleAdapter = new LensLifecycleAdapter();
                LensRemoteApiClient cameraProcessorsLensRepository = this.sourceFactory;
                AbstractEmitterTask lensSource = cameraProcessorsLensRepository.lensRepository.fetch(new LensFetchRequest(lensId2));
                lensSource.getClass();
                EmitterTaskWrapper wrapper = new EmitterTaskWrapper(lensSource);
                // The wrapper's own toObservable is used when it offers one; otherwise the wrapper
                // is adapted with WrapperObservable.
                Observable lensObservable = (Object) wrapper instanceof ObservableConvertible ? ((ObservableConvertible) (Object) wrapper).toObservable() : new WrapperObservable(wrapper);
                // The latest consumer value is paired with the latest lens value, mapped to a
                // source for this id, delivered on ResultScheduler.DEFAULT and handed to the
                // lifecycle adapter.
                Disposable disposable = Observable.combineLatest(new BiFunctionAdapter(PairCreator.INSTANCE), cameraProcessorsLensRepository.consumer, lensObservable).map(new LensesToSourceMapper(lensId2)).observeOn(ResultScheduler.DEFAULT).subscribe(new LensLifecycleConsumer(lensLifecycleAdapter), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                Preconditions2.checkNotNullExpressionValue(compositeDisposable, "compositeDisposable");
                // Adding the subscription to the composite ties its lifetime to that composite.
                compositeDisposable.add(disposable);
                Pair2 pair2 = new Pair2(new LensLifecycleHandle(lensLifecycleAdapter), disposable);
                Map added = MapFactory.mapOf(new Pair2(lensId2, pair2));
                // The state is copied before adding, so the map passed in is never modified.
                linkedHashMap = new LinkedHashMap(state);
                linkedHashMap.putAll(added);
            } else {
                if (obj3 instanceof LensSelectAction || obj3 instanceof LensRefreshAction) {
                    return state;
                }
                if (!(obj3 instanceof LensUnloadAction)) {
                    // Any action type not handled above throws UnhandledBranchException.
                    if (!Preconditions2.equal(obj3, LensIdleAction.INSTANCE)) {
                        throw new UnhandledBranchException();
                    }
                    return state;
                }
                QueryKey lensId3 = ((LensUnloadAction) obj3).lensId;
                Pair2 pair3 = (Pair2) state.get(lensId3);
                if (pair3 != null) {
                    // Unloading an absent id skips the removal but still rebuilds the map.
                    compositeDisposable.remove((Disposable) pair3.second);
                }
                linkedHashMap = new LinkedHashMap(state);
                linkedHashMap.remove(lensId3);
                // Small results are shrunk. If two entries exist and one is unloaded, a
                // singletonMap is returned; removing the last entry returns emptyMap; three or
                // more keep the LinkedHashMap copy.
                int size = linkedHashMap.size();
                if (size == 0) {
                    return java.util.Collections.emptyMap();
                }
                if (size == 1) {
                    Map.Entry next = (Map.Entry) linkedHashMap.entrySet().iterator().next();
                    state = Collections.singletonMap(next.getKey(), next.getValue());
                    Preconditions2.checkNotNullExpressionValue(state, "with(entries.iterator().\u2026ingletonMap(key, value) }");
                    return state;
                }
            }
            state = linkedHashMap;
        }
        return state;
    }
}
