/*
 * Builds, for each accumulator, an Observable ticking on the scheduler of source.lensCore, with
 * each tick mapped through an ElapsedTimeMapper for that accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimeoutAccumulator implements Mapper {
    public final MetadataPlaybackProcessor source;
    public final long timeout;
    public final TimeUnit unit;

    public TimeoutAccumulator(long j, TimeUnit timeUnit, MetadataPlaybackProcessor metadataMediaSessionConnector) {
        this.timeout = j;
        this.unit = timeUnit;
        this.source = metadataMediaSessionConnector;
    }

    @Override
    public final Object apply(Object obj) {
        LensesComponent_LensesConfigurationProviders accumulator = (LensesComponent_LensesConfigurationProviders) obj;
        Preconditions2.checkParameterNotNull(accumulator, "accumulator");
        // The same timeout serves as initial delay and period, so 2 MILLISECONDS emits at 2, 4 and
        // 6 ms; lensCore must be a LensesDependencies.
        return Observable.interval(timeout, timeout, unit, ((LensesDependencies) source.lensCore).scheduler)
                .map(new ElapsedTimeMapper(accumulator));
    }
}
