/*
 * Maps each event to an observable that decides how long that event waits. An InstantEvent gets an
 * immediate value of 0, and any other event gets a 200 ms timer on the second-layer scheduler.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class EventDelayMapper implements Mapper {
    public final LensesDependencies scheduler;

    public EventDelayMapper(LensesDependencies lensesDependencies) {
        this.scheduler = lensesDependencies;
    }

    @Override
    public final Object apply(Object value) {
        AbstractPairSource abstractPairSource = (AbstractPairSource) value;
        Preconditions2.checkNotNull(abstractPairSource, "event");
        if (abstractPairSource instanceof InstantEvent) {
            return Observable.just(Long.valueOf(0));
        }
        return Observable.timer(200, TimeUnit.MILLISECONDS, this.scheduler.secondLayer);
    }
}
