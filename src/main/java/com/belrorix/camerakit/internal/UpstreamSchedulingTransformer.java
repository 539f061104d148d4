/*
 * Combines an upstream Observable with NoOpObservable.INSTANCE and a subscribe-on source built
 * from the scheduler on DefaultScheduler, then maps each combination through an
 * UpstreamSchedulingMapper bound to this transformer.
 */
package com.belrorix.camerakit.internal;

public final class UpstreamSchedulingTransformer implements EventQueueTransformer {
    public final ObserverWrapper scheduler;

    public UpstreamSchedulingTransformer(ObserverWrapper scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final EventQueue apply(final Observable upstream) {
        Preconditions2.checkNotNullParameter(upstream, "upstream");
        return Observable.combine(NoOpObservable.INSTANCE, scheduler.createSubscribeOn(DefaultScheduler.INSTANCE), upstream)
                .map(new UpstreamSchedulingMapper(this));
    }
}
