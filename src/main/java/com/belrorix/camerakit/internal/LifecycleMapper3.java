package com.belrorix.camerakit.internal;

/**
 * Maps a [TurnedOnEvent] to the operation built from its filter info and any other lifecycle
 * event to a single unit value.
 */
public final class LifecycleMapper3 implements Mapper {
    public final FilterInfoMapper mapper;

    public LifecycleMapper3(FilterInfoMapper setFilterInputOperation) {
        this.mapper = setFilterInputOperation;
    }

    @Override
    public final Object apply(Object obj) {
        LifecycleEvent lifecycle = (LifecycleEvent) obj;
        // A null event is rejected before the type check.
        Preconditions2.checkNotNullParameter(lifecycle, "lifecycle");
        if (lifecycle instanceof TurnedOnEvent) {
            FilterInfo filterInfo = ((TurnedOnEvent) lifecycle).filterInfo;
            // The mapper's result is cast to Observable, so any other result type throws
            // ClassCastException here.
            return (Observable) this.mapper.apply(filterInfo);
        }
        // Other lifecycle events are passed through
        return Observable.just(UnitHolder.INSTANCE);
    }
}
