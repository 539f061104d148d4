/*
 * Turns lens requests into cached observable streams, keeping one shared pipeline for each (uri,
 * cacheKey) pair in activeRequests. process and observe both route the payload through
 * requestRouter, then call resolveEntry, which calls getOrCreateEntry to find or build the cached
 * pipeline and its ValueSubject. Refresh requests switch onto a deferred source for each value,
 * while plain requests map each value to a snapshot and keep only LensEvent items. Observers
 * registered through subscribe receive whatever is published on eventSubject.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class CachedRequestProcessor implements RequestProcessor, EventQueue {
    public final LensesDependencies scheduler;
    public final RequestBuilder requestBuilder;
    public final ConcurrencyLimiter concurrencyLimiter;
    public final Function12 requestRouter;
    public final ResponseParser responseParser;
    public final Supplier valueSupplier;
    public final Clock2 cacheStrategy;
    public final ErrorMapper errorMapper;
    /**
     * Maps Pair2(uri, cacheKey) to Pair2(retained observable, ValueSubject). It is a concurrent
     * map because getOrCreateEntry can run on several threads at once.
     */
    public final ConcurrentHashMap activeRequests;
    public final long disposeDelay;
    public final long idleDelay;
    public final TimeUnit disposeDelayUnit;
    public final PublishSubject eventSubject;
    public final TimeUnit idleDelayUnit;

    public CachedRequestProcessor(RequestBuilder requestBuilder, ResponseParser responseParser, Function12 requestRouter, LensesDependencies scheduler, Supplier valueSupplier, ErrorMapper errorMapper, int concurrencyLimit, int mask) {
        Clock2 strategy = Clock2.INSTANCE;
        TimeUnit unit = TimeUnit.SECONDS;
        Preconditions2.checkNotNull(unit, "requestDisposeDelayTimeUnit");

        // Bit 0x80 of mask overrides the caller's limit. For example, mask 0x80 with
        // concurrencyLimit 8 gives a limit of 2, and mask 0 keeps 8.
        int concurrencyLimits = (mask & 0x80) != 0 ? 2 : concurrencyLimit;
        this.requestBuilder = requestBuilder;
        this.responseParser = responseParser;
        this.requestRouter = requestRouter;
        this.scheduler = scheduler;
        this.valueSupplier = valueSupplier;
        this.errorMapper = errorMapper;
        this.cacheStrategy = strategy;
        // The idle delay is 1 second and is passed to retainFor in getOrCreateEntry. The dispose
        // delay is 5 seconds, in the same unit.
        this.idleDelay = 1L;
        this.idleDelayUnit = unit;
        this.disposeDelay = 5L;
        this.disposeDelayUnit = this.idleDelayUnit;

        this.concurrencyLimiter = ConcurrencyLimiters.create(scheduler.fifthLayer, concurrencyLimits);
        this.activeRequests = new ConcurrentHashMap();

        this.eventSubject = new PublishSubject();
    }

    @Override
    public final ResponseSource process(Lens lens) {
        Preconditions2.checkNotNull(lens, "request");
        // lens.refresh picks the switchMap branch of resolveEntry over the snapshot branch.
        Triple2 triple = resolveEntry(lens.payload, lens.refresh);
        if (triple != null) {
            Observable content = (Observable) triple.second;
            if (content != null) {
                return new ObservableResponseSource(content);
            }
        }
        // Ignored routes give null from resolveEntry and end here with the shared
        // NullValueProvider.
        return NullValueProvider.instance;
    }

    @Override
    public final ContentUriHolder resolveContentUri(Subscription2 subscription2) {
        return ((Route) this.requestRouter.apply(subscription2)).resolve();
    }

    @Override
    public final Observable observe(Subscription2 payload) {
        Preconditions2.checkNotNull(payload, "payload");
        // Called even though its stream is not returned, so the cached entry for this key is
        // created if absent and its third element can be used below.
        Triple2 triple = resolveEntry(payload, false);
        if (triple != null) {
            ResolvableKey key = (ResolvableKey) triple.first;
            ResponseSource content = key.content;
            ContentMappingTransform transform = new ContentMappingTransform(key, this);
            // getClass() acts as a null check on the key's content before it is wrapped.
            content.getClass();
            ObserverWrapper wrapper = new ObserverWrapper(content, transform);
            ScheduledObservable observable = new ScheduledObservable(wrapper, SchedulerPolicy.INSTANCE);
            CameraLifecycleBase other = (CameraLifecycleBase) triple.third;
            Objects.requireNonNull(other, "other is null");
            return new SubscribeOnObservable2(observable, other);
        }
        // Ignored routes get a one-item stream of Marker.INSTANCE instead of null.
        return Observable.just(Marker.INSTANCE);
    }

    @Override
    public final void subscribe(Observer observer) {
        Preconditions2.checkNotNull(observer, "observer");
        Observable subject = this.eventSubject;
        subject.getClass();
        // Wraps only observers that are not already a GuardedObserver, so an observer is never
        // wrapped twice.
        if (observer instanceof GuardedObserver) {
            subject.subscribe(observer);
        } else {
            subject.subscribe(new GuardedObserver(observer));
        }
    }

    /**
     * Returns (route, stream, ValueSubject) for a ResolvableKey and null for an IgnoredRoute. Any
     * other Route type throws UnhandledBranchException.
     */
    public final Triple2 resolveEntry(Subscription2 payload, boolean refresh) {
        Route route = (Route) this.requestRouter.apply(payload);
        if (route instanceof ResolvableKey) {
            ResolvableKey entry = (ResolvableKey) route;
            if (refresh) {
                Pair2 pair = getOrCreateEntry(entry);
                // Each value from the cached stream is switched to the source that
                // DeferredSourceMapper builds, and any earlier inner source is dropped.
                Observable refreshed = ((Observable) pair.first).switchMap(new DeferredSourceMapper(this, entry, payload));
                refreshed.getClass();
                // Both branches wrap the result with a constant EmptyResult.INSTANCE as the
                // fallback value.
                FallbackObservable fallback = new FallbackObservable(refreshed, new ConstantValue(EmptyResult.INSTANCE));
                return new Triple2(route, fallback, (CameraLifecycleBase) pair.second);
            } else {
                Pair2 resolvedPair = getOrCreateEntry(entry);
                // ofType keeps only LensEvent instances, so other mapped values never reach the
                // caller.
                Observable events = ((Observable) resolvedPair.first).map(new SnapshotMapper(entry, payload)).ofType(LensEvent.class);
                FallbackObservable fallback = new FallbackObservable(events, new ConstantValue(EmptyResult.INSTANCE));
                return new Triple2(route, fallback, (CameraLifecycleBase) resolvedPair.second);
            }
        } else if (route instanceof IgnoredRoute) {
            return null;
        } else {
            throw new UnhandledBranchException();
        }
    }

    /**
     * Builds the pipeline only when no entry exists. A thread that loses a race to putIfAbsent
     * discards its own pair and returns the stored one, so all callers share one entry per (uri,
     * cacheKey).
     */
    public final Pair2 getOrCreateEntry(ResolvableKey key) {
        ConcurrentHashMap map = this.activeRequests;
        // The cache key pairs the uri with the cache key, so two routes that differ only in
        // cacheKey get separate pipelines.
        Object entryKey = new Pair2(key.uri, key.cacheKey);
        Object entry = map.get(entryKey);
        if (entry == null) {
            // The subject is seeded with Marker.INSTANCE, so subscribers see a value before any
            // response arrives.
            ValueSubject valueSubject = ValueSubject.of(Marker.INSTANCE);
            ContentMappingTransform transform = new ContentMappingTransform(key, this);
            ResponseSource stream = key.content;
            stream.getClass();
            ObserverWrapper observable = new ObserverWrapper(stream, transform);
            // ResponseFeeder and FailureFeeder both feed the same valueSubject, so successes and
            // failures of the content stream reach one place.
            ResponseFeeder responseFeeder = new ResponseFeeder(valueSubject, this, key);
            FeedingObservable fedObservable = new FeedingObservable(observable, responseFeeder);

            FailureFeeder failureFeeder = new FailureFeeder(valueSubject, this, key);
            stream.getClass();
            ObserverWrapper observerWrapper = new ObserverWrapper(stream, failureFeeder);

            UpstreamLift upstreamLift = new UpstreamLift(fedObservable, observerWrapper);
            CachedSource cachedSource =
                    ((Object) upstreamLift instanceof ConvertibleSource
                            ? ((ConvertibleSource) (Object) upstreamLift).convert()
                            : new ConvertedSource(upstreamLift))
                            .flatMap(new RetryMapper(valueSubject, this, key)).cache();
            Scheduler secondLayer = this.scheduler.secondLayer;

            Observable retained = cachedSource
                            .retainFor(this.idleDelay, this.idleDelayUnit, secondLayer);

            Pair2 observableSubjectPair = new Pair2(retained, valueSubject);
            // putIfAbsent returns the existing pair when another thread inserted first, and null
            // when this pair was stored.
            entry = map.putIfAbsent(entryKey, observableSubjectPair);
            if (entry == null) {
                entry = observableSubjectPair;
            }
        }
        return (Pair2) entry;
    }
}
