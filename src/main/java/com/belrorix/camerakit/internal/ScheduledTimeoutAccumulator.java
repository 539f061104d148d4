/*
 * Turns an accumulator into a periodic Observable on the scheduler held by scheduler.session,
 * mapping every tick through an AccumulatorTickMapper bound to that accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class ScheduledTimeoutAccumulator implements Mapper {
    public final PauseFilterOperation scheduler;
    public final long timeout;
    public final TimeUnit unit;

    public ScheduledTimeoutAccumulator(long j, TimeUnit timeUnit, PauseFilterOperation pauseFilterOperation) {
        this.timeout = j;
        this.unit = timeUnit;
        this.scheduler = pauseFilterOperation;
    }

    @Override
    public final Object apply(Object obj) {
        LensesComponent_LensesConfigurationProviders accumulator = (LensesComponent_LensesConfigurationProviders) obj;
        Preconditions2.checkParameterNotNull(accumulator, "accumulator");
        // timeout serves as both initial delay and period; e.g. 5 SECONDS ticks at 5 s, 10 s and
        // 15 s after subscription.
        return Observable.interval(timeout, timeout, unit, ((LensesDependencies) scheduler.session).scheduler)
                .map(new AccumulatorTickMapper(accumulator));
    }
}
