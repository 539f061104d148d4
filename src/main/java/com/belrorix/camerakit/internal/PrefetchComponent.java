/*
 * Provider that assembles the prefetch stream: it queries the lens repository with
 * AllQueryCriteria and derives icon, content and asset resource requests from it through the
 * configured transformers. Those three streams, led by a fallback stream, are joined by
 * combineLatest or by concatenation, depending on the strategy. A positive delay batches emissions
 * until the stream goes quiet, and the final stream passes through NonEmptyListPredicate2.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class PrefetchComponent implements Provider3 {

    public final InstanceFactory lensRepository;
    public final InstanceFactory lensCoreAssetsRepository;
    public final MapProvider resourceRequestTransformers;
    public final InstanceFactory prefetchDelayMillis;
    public final InstanceFactory timeoutMillis;
    public final ProviderAdapter pxProvider;
    public final InstanceFactory requestCombinationStrategy;
    public final InstanceFactory prefetchEnabled;

    public PrefetchComponent(InstanceFactory lensRepository, InstanceFactory lensCoreAssetsRepository,
                      MapProvider resourceRequestTransformers, InstanceFactory prefetchDelayMillis,
                      InstanceFactory timeoutMillis, ProviderAdapter pxProvider,
                      InstanceFactory requestCombinationStrategy, InstanceFactory prefetchEnabled) {
        this.lensRepository = lensRepository;
        this.lensCoreAssetsRepository = lensCoreAssetsRepository;
        this.resourceRequestTransformers = resourceRequestTransformers;
        this.prefetchDelayMillis = prefetchDelayMillis;
        this.timeoutMillis = timeoutMillis;
        this.pxProvider = pxProvider;
        this.requestCombinationStrategy = requestCombinationStrategy;
        this.prefetchEnabled = prefetchEnabled;
    }

    @Override
    public final Object get() {
        // Every dependency is read at get time, so each call builds a new stream from the current
        // instances.
        CallFactory lensRepository = (CallFactory) this.lensRepository.instance;
        SingletonHolder lensCoreAssetsRepository = (SingletonHolder) this.lensCoreAssetsRepository.instance;
        Map resourceRequestTransformers = (Map) this.resourceRequestTransformers.get();
        // Unboxing a null Long or Boolean here throws NullPointerException before the checks below
        // run.
        long prefetchDelayMillis = (Long) this.prefetchDelayMillis.instance;
        long timeoutMillis = (Long) this.timeoutMillis.instance;
        SessionBridge pxModule = (SessionBridge) this.pxProvider.get();
        RequestCombinationStrategy requestCombinationStrategy = (RequestCombinationStrategy) this.requestCombinationStrategy.instance;
        boolean prefetchEnabled = (Boolean) this.prefetchEnabled.instance;

        Preconditions2.checkNotNullParameter(lensRepository, "lensRepository");
        Preconditions2.checkNotNullParameter(lensCoreAssetsRepository, "lensCoreAssetsRepository");
        Preconditions2.checkNotNullParameter(resourceRequestTransformers, "resourceRequestTransformers");
        Preconditions2.checkNotNullParameter(requestCombinationStrategy, "requestCombinationStrategy");
        DottedPath provider = new DottedPath("PrefetchComponent.PrefetchModule#resourceRequests");

        // Only secondLayer is kept, and it is passed to the transformers and to debounce.
        ResourceConfig resourceDispatcher = new LensesDependencies(provider, pxModule.session).secondLayer;

        AbstractEmitterTask call = lensRepository.query(AllQueryCriteria.INSTANCE);

        // The same lenses stream goes to all three transformer calls, which differ only by
        // ResourceType.
        SharedObservable lenses = new EmitterTaskAdapter(call).toObservable().replay().refCount();

        Observable icons = ResourceRequestHelper.applyResourceTransformer(lenses, resourceRequestTransformers, timeoutMillis, resourceDispatcher, prefetchEnabled, ResourceType.ICON);
        Observable content = ResourceRequestHelper.applyResourceTransformer(lenses, resourceRequestTransformers, timeoutMillis, resourceDispatcher, prefetchEnabled, ResourceType.CONTENT);
        Observable assets = ResourceRequestHelper.applyResourceTransformer(lenses, resourceRequestTransformers, timeoutMillis, resourceDispatcher, prefetchEnabled, ResourceType.ASSET);

        // Fallback maps EmptyResult with AssetListMapper, and ListPredicate.INSTANCE is its
        // default item when that source is empty.
        Observable fallback = EmptyResult.INSTANCE.map(AssetListMapper.INSTANCE).defaultIfEmpty(ListPredicate.INSTANCE);
        Observable prefetch;
        switch (requestCombinationStrategy) {
            case COMBINE_LATEST: {
                Function4 combiner = CombineFunction.INSTANCE;
                EventQueue[] sources = new EventQueue[]{fallback, icons, content, assets};
                // Combines the latest value of all four sources through CombineFunction, using the
                // shared buffer size.
                prefetch = Observable.combineLatest(sources, new CombineLatestFunction(combiner), AbstractEmitterTask.bufferSize);
                break;
            }
            case CHAIN: {
                // Concatenates fallback, icons, content and assets in that order.
                prefetch = FlowFactory.concat(ObservableArrays.fromArray(new Observable[]{fallback, icons, content, assets}));
                break;
            }
            default:
                throw new UnhandledBranchException();
        }

        // Only apply the delay if it is positive
        if (prefetchDelayMillis > 0) {
            // Collects items until the stream is quiet for prefetchDelayMillis, e.g. at 500 ms,
            // bursts 100 ms apart become one list; DistinctListCombiner then maps each batch.
            prefetch = prefetch.buffer(
                    prefetch.debounce(
                            prefetchDelayMillis,
                            TimeUnit.MILLISECONDS,
                            resourceDispatcher
                    )
            ).map(DistinctListCombiner.INSTANCE);
        }

        // The filter applies whether or not the delay was applied.
        prefetch = prefetch.filter(NonEmptyListPredicate2.INSTANCE);

        return prefetch;
    }
}
