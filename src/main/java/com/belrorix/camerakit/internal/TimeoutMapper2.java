/*
 * Maps each RunningStatistics accumulator to an Observable that ticks every timeout period, with
 * the first tick after one full period. The ticks run on the scheduler from the pool's provider,
 * and each tick is converted through a StatisticsObserver bound to that accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimeoutMapper2 implements Mapper {
    public final SubscriptionPool scheduler;
    public final long timeout;
    public final TimeUnit timeUnit;

    public TimeoutMapper2(long timeout, TimeUnit timeUnit, SubscriptionPool subscriptionPool) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = subscriptionPool;
    }

    @Override
    public final Object apply(Object obj) {
        RunningStatistics runningStatistics = (RunningStatistics) obj;
        Checks.checkNotNull(runningStatistics, "accumulator");
        // The pool's provider must be a SchedulerHolder, or the cast throws a ClassCastException.
        return Observable.interval(this.timeout, this.timeout, this.timeUnit, ((SchedulerHolder) this.scheduler.provider).scheduler)
                .map(new StatisticsObserver(runningStatistics));
    }
}
