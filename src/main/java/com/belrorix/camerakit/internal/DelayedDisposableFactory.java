/*
 * Subscribes to a source stream hooked with a DisposalCallback. It returns a DelayedDisposable
 * built from the subscribing observer, the dependencies' scheduler and a fixed delay of 10
 * seconds. getObservable adapts this factory through CompletableHelper.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class DelayedDisposableFactory implements ObservableProvider {
    public final MarkerInterface3 marker;
    public final EventStream source;
    public final LensesDependencies dependencies;
    public final long disposalDelay;
    public final TimeUnit disposalDelayUnit;
    public final SystemClock2 clock;

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // Each call hooks and subscribes anew, so two calls give two independent subscriptions.
        HookedSource hooked = new HookedSource(this.source, new DisposalCallback(this));
        ReleaseObserver releaseObserver = new ReleaseObserver();
        hooked.subscribeObserver(releaseObserver);
        long delay = this.disposalDelay;
        Scheduler scheduler = this.dependencies.scheduler;
        TimeUnit unit = this.disposalDelayUnit;
        Preconditions2.checkParameterNotNull(unit, "timeUnit");
        Preconditions2.checkParameterNotNull(scheduler, "scheduler");
        return new DelayedDisposable(releaseObserver, scheduler, delay, unit);
    }

    public DelayedDisposableFactory(MarkerInterface3 markerInterface3, EventStream observable, LensesDependencies lensesDependencies) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        SystemClock2 systemClock2 = SystemClock2.instance;
        Preconditions2.checkParameterNotNull(timeUnit, "disposalDelayTimeUnit");
        this.marker = markerInterface3;
        this.source = observable;
        this.dependencies = lensesDependencies;
        // Delay and unit are fixed here at 10 and SECONDS; no constructor argument changes them.
        this.disposalDelay = 10L;
        this.disposalDelayUnit = timeUnit;
        this.clock = systemClock2;
    }
}
