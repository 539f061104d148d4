package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class SessionSubscriptionFactory implements FilterApplicator {
    public final DefaultFilterApplicator3 dataSource;
    public final Scheduler scheduler;
    public final DefaultFilterApplicator2 sessionProvider;
    public final DefaultFilterApplicator3 cachedSource;

    /**
     * Removes the filter from the data source, then blocks the caller until the session dispatch
     * has run on the secondLayer scheduler. It returns the removal result.
     */
    @Override
    public final Object apply(Object obj) {
        UnitValue removed = dataSource.removeAppliedFilter(obj);
        LensId2 lensId = (LensId2) obj;
        DefaultFilterApplicator2 sessionProvider = this.sessionProvider;
        Completable completable = Completable.fromAction(new DispatchRunnable5(sessionProvider, lensId)).subscribeOn(((LensesDependencies) sessionProvider.dependencies).secondLayer);
        BlockingCompletableObserver blockingCompletableObserver = new BlockingCompletableObserver();
        completable.subscribe(blockingCompletableObserver);
        blockingCompletableObserver.await();
        return removed;
    }

    @Override
    public final Object apply(LensFilter filter) {
        return apply((Object) filter);
    }

    public SessionSubscriptionFactory(DefaultFilterApplicator3 dataSource, Scheduler scheduler, DefaultFilterApplicator2 sessionProvider) {
        this.dataSource = dataSource;
        this.scheduler = scheduler;
        this.sessionProvider = sessionProvider;
        this.cachedSource = dataSource;
    }

    @Override
    public final Observable timeout(long j, TimeUnit timeUnit) {
        Preconditions2.checkNotNull(timeUnit, "timeUnit");
        DefaultFilterApplicator3 cachedSource = this.cachedSource;
        // Each snapshot switches to a new TimedSampler, which cancels the sampler for the previous
        // snapshot.
        return new ObservableWrapper(new FilterSnapshotSource(cachedSource)).switchMap(new TimedSampler(j, timeUnit, cachedSource));
    }

    @Override
    public final ModelLookup startSession(Object obj, Supplier onStarted, Callback onFinished) {
        // Both callbacks are checked up front, before the start task is created.
        Preconditions2.checkNotNull(onStarted, "onStarted");
        Preconditions2.checkNotNull(onFinished, "onFinished");
        return ModelLookup.create(new SessionStartTask(dataSource, scheduler, obj, onStarted, onFinished, sessionProvider));
    }
}
