/*
 * Turns a lens item into an observable of its bundle load. One shared, replaying observable is
 * kept for each key built from the content hash and the item's asset references. Content equal to
 * the empty-content instance short-circuits to a fixed result. On a cache miss, the bundle
 * reference is resolved and loaded, and any asset loads are combined with it. The stream is then
 * wrapped with an action that receives this provider and the key, deduplicated, replayed and
 * reference-counted with a keep-alive on the configured scheduler. putIfAbsent settles races
 * between threads that miss on the same key at once.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class CachingLensBundleProvider implements ErrorPredicate {
    public final LensesDependencies config;
    /**
     * How long the reference-counted stream stays connected after its last subscriber leaves; the
     * constructor fixes it at 5 seconds.
     */
    public final long keepAlive;
    public final TimeUnit keepAliveUnit;
    public final LensRepository lensRepository;
    public final LensBundleResolver lensCache = LensBundleResolver.INSTANCE;
    /**
     * Maps the string key to the shared observable for it. The entry is written with putIfAbsent,
     * and CacheEvictAction is built with this provider and the key.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public CachingLensBundleProvider(LensRepository lensRepository, LensesDependencies lensesDependencies) {
        Preconditions2.checkNotNull(TimeUnit.SECONDS, "keepAliveTimeUnit");
        this.lensRepository = lensRepository;
        this.config = lensesDependencies;
        this.keepAlive = 5L;
        this.keepAliveUnit = TimeUnit.SECONDS;
    }

    @Override // com.belrorix.camerakit.internal.ErrorPredicate
    public final Object apply(Object obj) {
        LensItem lensItem = (LensItem) obj;
        Preconditions2.checkNotNull(lensItem, "lens");
        LensBundleResolver lensBundleResolver = this.lensCache;
        lensBundleResolver.getClass();
        LensContent content = lensItem.getContent();
        SubscribeOnObservable result;
        // Empty content needs no loading, so a single fixed result is returned and nothing is
        // cached.
        if (Preconditions2.areEqual(content, EmptyLensContent.INSTANCE)) {
            result = SubscribeOnObservable.just(NoContentResult.INSTANCE);
        } else {
            List assets = lensItem.assets;
            List assetRefs;
            // With no assets the reference list is empty, so the key is only the content hash.
            if (assets.isEmpty()) {
                assetRefs = EmptyListHolder.INSTANCE;
            } else {
                IterableSequence iterableSequence = new IterableSequence(assets);
                WrappedSequence wrappedSequence = new WrappedSequence(iterableSequence);
                LensAssetMapper lensAssetMapper = new LensAssetMapper(lensItem);
                ArrayList mapped = new ArrayList();
                SequenceIterator sequenceIterator = new SequenceIterator(wrappedSequence);
                while (sequenceIterator.hasNext()) {
                    mapped.add(lensAssetMapper.apply(sequenceIterator.next()));
                }
                // Each asset is mapped through LensAssetMapper, which is built with this lens
                // item, and the mapped list is passed through ListUtils.compact.
                assetRefs = ListUtils.compact(mapped);
            }
            // The cache key is the content hash followed by the joined asset references.
            String key = String.valueOf(content.hashCode());
            if (!assetRefs.isEmpty()) {
                StringBuilder builder = new StringBuilder(key);
                AssetKeyFormatter assetKeyFormatter = AssetKeyFormatter.INSTANCE;
                // The references are appended with an empty separator, for example hash "812"
                // followed by the formatted references of two assets.
                key = builder.append(CollectionJoiner.joinToString(assetRefs, "", null, null, assetKeyFormatter, 30)).toString();
            }
            ConcurrentHashMap cache = this.cache;
            Object cached = cache.get(key);
            if (cached == null) {
                // A null reference from the resolver means there is nothing to load, and the
                // branch below then yields the not-found result.
                LensBundleRef lensBundleRef = lensBundleResolver.resolve(lensItem);
                LensRepository repository = this.lensRepository;
                SubscribeOnObservable bundle;
                if (lensBundleRef != null) {
                    bundle = repository.load(lensBundleRef);
                } else {
                    bundle = null;
                }
                SubscribeOnObservable source;
                if (bundle == null) {
                    source = SubscribeOnObservable.just(NotFoundResult.INSTANCE);
                } else if (assetRefs.isEmpty()) {
                    // A bundle without assets is mapped on its own, with no combining step.
                    source = bundle.map(SingleBundleMapper.INSTANCE);
                } else {
                    ArrayList assetSources = new ArrayList(assetRefs.size());
                    Iterator iterator = assetRefs.iterator();
                    while (iterator.hasNext()) {
                        assetSources.add(repository.load((AssetRef) iterator.next()));
                    }
                    ArrayList allSources = new ArrayList(assetSources.size() + 1);
                    allSources.addAll(assetSources);
                    // The bundle is added after every asset source, so it is the last entry of the
                    // combined list.
                    allSources.add(bundle);
                    ArrayList sharedSources = new ArrayList(allSources.size());
                    for (SubscribeOnObservable observable : (ArrayList<SubscribeOnObservable>) allSources) {
                        // replay().autoConnect() connects each load once, on its first
                        // subscription, and replays its values to any later subscriber instead of
                        // starting the load again.
                        sharedSources.add(observable.replay().autoConnect());
                    }
                    IterableWrapper iterableWrapper = new IterableWrapper(sharedSources);
                    LazySequence lazySequence = new LazySequence(iterableWrapper);
                    ArrayConverter arrayConverter = new ArrayConverter(lazySequence);
                    int defaultBufferSize = FlowDefaults.BUFFER_SIZE;
                    CombineFunction combineFunction = new CombineFunction(arrayConverter);
                    CombinerAdapter combinerAdapter = new CombinerAdapter(combineFunction);
                    int bufferSize = FlowDefaults.BUFFER_SIZE;
                    Checks.verifyPositive(bufferSize, "bufferSize");
                    // The buffer size is checked to be positive and then doubled by the shift
                    // before it is handed to the combining observable.
                    source = new CombineLatestObservable(null, sharedSources, combinerAdapter, bufferSize << 1);
                }
                CacheEvictAction cacheEvictAction = new CacheEvictAction(this, key);
                // distinct drops repeated results, and replay lets every subscriber of the cached
                // stream see values that were already emitted.
                ConnectableStream connectableStream = new FinallyObservable(source, cacheEvictAction).distinct().replay();
                Scheduler scheduler = this.config.scheduler;
                cached = connectableStream.refCount(this.keepAlive, this.keepAliveUnit, scheduler);
                // If another thread stored a stream for this key first, that stream is returned
                // and the one built here is discarded.
                Object previous = cache.putIfAbsent(key, cached);
                if (previous != null) {
                    cached = previous;
                }
            }
            result = (SubscribeOnObservable) cached;
        }
        return result;
    }
}
