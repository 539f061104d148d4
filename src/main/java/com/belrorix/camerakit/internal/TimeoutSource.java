/*
 * Builds a subscription that pairs a connection-state stream from the store's pipeline with the
 * given source, observes the result on the lens policy scheduler and feeds pairs to
 * VisibilityConsumer. getObservable defers to CompletableHelper with this provider.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimeoutSource implements ObservableProvider {

    public final Observable source;
    public final ConnectionManager store;
    public final QualifiedSchedulers config;

    public TimeoutSource(
            Observable source,
            ConnectionManager store,
            QualifiedSchedulers config
    ) {
        this.source = source;
        this.store = store;
        this.config = config;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.defaultObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // The config must be a LensesDependencies, or the cast throws; the 100 ms value is paired
        // with its secondLayer scheduler.
        Observable stableConnectionObservable =
                ((Observable) store.pipeline.getValue())
                        .d(100L, TimeUnit.MILLISECONDS, ((LensesDependencies) config).secondLayer)
                        .Q(ConnectionStateMapper.INSTANCE)
                        .M()
                        .R();

        // The same stream is reused both for pairing and, filtered through ZeroIntFilter, as the
        // trigger for the source.
        FilteredSource filtered = stableConnectionObservable.h(ZeroIntFilter.INSTANCE);

        return Observable.u(
                PairCombiner.INSTANCE,
                stableConnectionObservable,
                new TriggeredSource(source, filtered)
        )
                .A(((LensesDependencies) config).lensPolicy)
                .B(VisibilityConsumer.INSTANCE, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }
}
