/*
 * A FilterApplicator built on a RemoveFilterByIdOperation and a DefaultLensCore. apply removes the
 * filter through the operation and then runs a RemoveStoredFilterTask for the same lens id.
 * timeout delegates to the operation, and subscribe packages this applicator, its argument and the
 * callbacks into an OperationTask that runs on the stored LensCoreContext.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class SessionSubscriptionFactory implements FilterApplicator {
    public final RemoveFilterByIdOperation dataSource;
    public final LensCoreContext scheduler;
    public final DefaultLensCore sessionProvider;
    public final RemoveFilterByIdOperation cachedSource;

    /**
     * Removes the filter from the data source, then drops the resources the core's filter store
     * holds for the lens id. It returns the removal result.
     */
    @Override
    public final Object apply(Object obj) {
        UnitValue removed = dataSource.perform(obj);
        // The argument is cast to ValidLensId only after the data source has been called, so a
        // wrong type fails after the removal has already been performed.
        ValidLensId lensId = (ValidLensId) obj;
        DefaultLensCore sessionProvider = this.sessionProvider;
        // The cleanup task runs synchronously on the calling thread, before the removal result is
        // returned.
        new RemoveStoredFilterTask(sessionProvider, lensId).run();
        return removed;
    }

    public SessionSubscriptionFactory(RemoveFilterByIdOperation dataSource, LensCoreContext scheduler, DefaultLensCore sessionProvider) {
        this.dataSource = dataSource;
        this.scheduler = scheduler;
        this.sessionProvider = sessionProvider;
        // cachedSource refers to the same operation as dataSource.
        this.cachedSource = dataSource;
    }

    @Override
    public final Observable timeout(long j, TimeUnit timeUnit) {
        Preconditions2.checkNotNull(timeUnit, "timeUnit");
        // The timings of the core's removal call.
        return this.cachedSource.timeout(j, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object obj, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNull(onStarted, "onStarted");
        Preconditions2.checkNotNull(onFinished, "onFinished");
        // Both callbacks are required; UnitValue.INSTANCE is passed to the task together with this
        // applicator and the argument.
        return ModelLookup.create(new OperationTask(scheduler, onStarted, this, obj, onFinished, UnitValue.INSTANCE));
    }
}
