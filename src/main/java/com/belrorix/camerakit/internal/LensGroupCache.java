/*
 * Builds one shared, replayed stream of all lenses for a group and answers queries from it. The
 * constructor wires the pipeline in order: a service-stub call, a mapper, the response
 * transformer, logging on subscribe under "allLenses:" plus the group id, subscription on the
 * remote source's fifth-layer scheduler, replay, and finally a ConnectionRefCounter carrying the
 * cache timeout. create then returns either that shared stream or a per-lens filter over it.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class LensGroupCache implements CallFactory {
    public final String groupId;
    public final ProcessorBase localStore;
    public final LensesDependencies remoteSource;
    public final ResponseTransformer responseTransformer;
    public final Clock clock;

    public final CallableSubscription serviceStub;
    public final ConnectionRefCounter lensCache;

    public LensGroupCache(
            String groupId,
            ProcessorBase localStore,
            LensesDependencies remoteSource,
            ResponseTransformer responseTransformer,
            Clock clock,
            long cacheTimeout,
            TimeUnit cacheTimeoutTimeUnit) {
        Preconditions2.checkNotNullParameter(groupId, "groupId");
        Preconditions2.checkNotNullParameter(responseTransformer, "responseTransformer");
        Preconditions2.checkNotNullParameter(clock, "clock");
        Preconditions2.checkNotNullParameter(cacheTimeoutTimeUnit, "cacheTimeoutTimeUnit");
        this.groupId = groupId;
        this.localStore = localStore;
        this.remoteSource = remoteSource;
        this.responseTransformer = responseTransformer;
        this.clock = clock;
        this.serviceStub = new CallableSubscription(new ServiceStubSource(this));
        AbstractEmitterTask lensesFlow = new MappedPublisher(this.serviceStub, new StubFlowMapper(this)).compose(responseTransformer.transformer());
        Preconditions2.checkNotNullExpressionValue(lensesFlow, "blockingStub\n        .fl\u2026le(RetryPolicy.Infinite))");
        LogOnSubscribeConsumer logOnSubscribe = new LogOnSubscribeConsumer("allLenses:".concat(groupId));
        Action onCancel = Functions.EMPTY_ACTION;
        Objects.requireNonNull(onCancel, "onCancel is null");
        ObserverWrapper2 loggedFlow = new ObserverWrapper2(lensesFlow, logOnSubscribe, onCancel);
        // replay lets subscribers that join after the call has started receive items already
        // emitted.
        ConnectableFlowable allLensesCall = new ObservableCombiner(loggedFlow, new ConstantValue(Empty.INSTANCE))
                .subscribeOn(remoteSource.fifthLayer)
                .replay();
        NumberChecks.verifyPositive(1, "subscriberCount");
        Scheduler scheduler = remoteSource.secondLayer;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The counter receives the timeout (10 seconds via the shorter constructor) and the remote
        // source's second-layer scheduler.
        this.lensCache = new ConnectionRefCounter(allLensesCall, cacheTimeout, cacheTimeoutTimeUnit, scheduler);
    }

    public LensGroupCache(
            String groupId,
            ProcessorBase localStore,
            LensesDependencies remoteSource,
            ResponseTransformer responseTransformer) {
        // Defaults are Clock2.INSTANCE as the clock and a 10 second cache timeout.
        this(groupId, localStore, remoteSource, responseTransformer, Clock2.INSTANCE, 10L, TimeUnit.SECONDS);
    }

    @Override
    public final AbstractEmitterTask create(QueryCriteria queryCriteria) {
        Preconditions2.checkNotNullParameter(queryCriteria, "queryCriteria");
        AbstractEmitterTask result;
        // All-lenses queries get the cached stream object itself rather than a new pipeline.
        if (queryCriteria instanceof AllQueryCriteria) {
            result = lensCache;
        } else if (queryCriteria instanceof ByIdQueryCriteria) {
            // Lookup by id reuses the same cache and flat-maps each emission through ByIdFilter
            // with the requested lensId, using the default buffer size for both limits.
            result = lensCache.flatMap(new ByIdFilter(this, ((ByIdQueryCriteria) queryCriteria).lensId),
                    AbstractEmitterTask.BUFFER_SIZE,
                    AbstractEmitterTask.BUFFER_SIZE);
        } else {
            // Any other QueryCriteria subtype throws, so a new criteria type needs its own branch
            // here.
            throw new UnhandledBranchException();
        }
        return result;
    }
}
