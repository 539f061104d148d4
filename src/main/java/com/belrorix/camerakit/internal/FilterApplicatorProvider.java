/*
 * Builds a new pipeline on each get() call that loads the configured URIs and then binds filters
 * from them. It reads the time once from the LensCoreContext and chains a UriLoader and a
 * DisposableListTransformer. That chain is sequenced with a DelayedLensCoreTask built from the
 * same clock and timestamp. The result is combined with a FilterBinder that gets that timestamp,
 * the cache, the binding factory and the logger.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class FilterApplicatorProvider implements Supplier2 {

    public final LensCoreContext clock;
    public final Object uris;
    public final SubscriptionRegistry cache;
    public final ValueSupplier bindingFactory;
    public final Function12 logger;
    public final DefaultLensCore executor;

    public FilterApplicatorProvider(
            LensCoreContext clock,
            Object uris,
            SubscriptionRegistry cache,
            ValueSupplier bindingFactory,
            Function12 logger,
            DefaultLensCore executor
    ) {
        this.clock = clock;
        this.uris = uris;
        this.cache = cache;
        this.bindingFactory = bindingFactory;
        this.logger = logger;
        this.executor = executor;
    }

    @Override
    public final Object get() {
        LensCoreContext clock = this.clock;
        // now is read once, so the DelayedLensCoreTask and the FilterBinder see the same
        // timestamp.
        long now = LensCoreContext.now(clock);
        // uris is stored as Object but must be a List here; any other type throws
        // ClassCastException on every get call.
        List uriList = (List) this.uris;
        LensLibraryLog.logger
                .debug("DefaultFilterApplicator", "Requesting uris for " + uriList);
        DefaultLensCore executor;
        // The same executor is handed to both the UriLoader and the DisposableListTransformer.
        UriLoader uriLoader = new UriLoader(uriList, executor = this.executor);
        CallableSubscription subscription = new CallableSubscription(uriLoader);
        DisposableListTransformer transformer = new DisposableListTransformer(uriList, executor);
        ResultCombiner loader = new ResultCombiner(subscription, transformer);
        DelayedLensCoreTask delayedTask = new DelayedLensCoreTask(clock, now);
        TaskSequence sequence = new TaskSequence(loader, delayedTask);
        return new ResultCombiner(
                sequence,
                new FilterBinder(
                        cache,
                        now,
                        this.uris,
                        bindingFactory,
                        logger
                )
        );
    }

}
