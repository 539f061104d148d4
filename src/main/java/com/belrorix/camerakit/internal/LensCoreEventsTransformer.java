/*
 * Mapper applied per LensCore: it observes the core's event source, keeps only TurnedOnEvent
 * items, and passes each one to a single TurnOnPipeline built from both factories and that core.
 */
package com.belrorix.camerakit.internal;

/**
 * Maps a {@link LensCore} to its {@link TurnedOnEvent} stream, handled by {@link TurnOnPipeline}.
 */
public final class LensCoreEventsTransformer implements Mapper {
    public final SwipeDurationSource lensCoreFactory;
    public final EventSubject eventsFactory;

    public LensCoreEventsTransformer(SwipeDurationSource lensCoreFactory, EventSubject eventsFactory) {
        this.lensCoreFactory = lensCoreFactory;
        this.eventsFactory = eventsFactory;
    }

    @Override
    public final Object apply(Object lensCoreObj) {
        final LensCore lensCore = (LensCore) lensCoreObj;
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        return lensCore.eventSource().observe().ofType(TurnedOnEvent.class).switchMapWith(new TurnOnPipeline(lensCoreFactory, lensCore, eventsFactory));
    }
}
