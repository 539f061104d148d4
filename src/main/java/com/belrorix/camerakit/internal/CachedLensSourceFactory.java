/*
 * Maps a lens to an Observable of its content and shares one stream per content name. For a
 * ContentUri it requests the content through the client and flat-maps the results with
 * LensContentMapper. It then passes the stream through E with the dispatchers' scheduler and
 * recovers errors via ErrorMapper. The finished stream is stored in a concurrent map keyed by the
 * URI's name, so later lenses with the same name reuse it. Any other URI kind yields a single
 * ContentResults.EMPTY without touching the cache.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class CachedLensSourceFactory implements SourceProvider {

  public final LensContentClient client;
  public final RetryConfig retryPolicy;
  public final LensesDependencies dispatchers;
  public final long keepAliveTime;
  public final TimeUnit keepAliveUnit;
  public final ConcurrentHashMap cache;

  public CachedLensSourceFactory(LensContentClient client, RetryConfig retryPolicy, LensesDependencies dispatchers) {
    // The keep-alive is fixed here at 5 seconds rather than taken from callers. It is later handed
    // to U together with the dispatchers' scheduler.
    TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    long keepAliveTime = 5;
    Preconditions2.checkParameterNotNull(keepAliveUnit, "keepAliveTimeUnit");
    this.client = client;
    this.retryPolicy = retryPolicy;
    this.dispatchers = dispatchers;
    this.keepAliveTime = keepAliveTime;
    this.keepAliveUnit = keepAliveUnit;
    this.cache = new ConcurrentHashMap();
  }

  @Override
  public final Object apply(Object obj) {
    Prioritized lens = (Prioritized) obj;
    Observable observable;
    Preconditions2.checkParameterNotNull(lens, "lens");
    ContentUriHolder uriHolder = lens.getUri();
    if (uriHolder instanceof ContentUri) {
      ConcurrentHashMap cache = this.cache;
      ContentUri contentUri = (ContentUri) uriHolder;
      String name = contentUri.getName();
      // The lookup is by name, not by the whole URI, so two ContentUri values with the same name
      // share one cached stream.
      Object cached = cache.get(name);
      if (cached == null) {
        ContentRequest contentRequest = new ContentRequest(contentUri);
        FetchMode mode = FetchMode.DEFAULT;
        FetchRequest fetchRequest = new FetchRequest(contentRequest, mode, true);
        PendingResult result = this.client.request(fetchRequest);
        LensContentMapper mapper = new LensContentMapper(lens, this);
        Observable content = new FlatMappedStream(result, mapper);
        LensesDependencies dispatchers = this.dispatchers;
        ScheduledStream scheduled = content.E(dispatchers.scheduler);
        FallbackFunction fallback = FallbackFunction.INSTANCE;
        ErrorMapper errorMapper = new ErrorMapper(fallback);
        ErrorMappedStream recovered = new ErrorMappedStream(scheduled, errorMapper);
        // The remover gets this factory and the URI, and is passed with the recovered stream to
        // TerminatingStream.
        CacheEntryRemover remover = new CacheEntryRemover(this, uriHolder);
        cached = new TerminatingStream(recovered, remover).P().U(keepAliveTime, keepAliveUnit, dispatchers.scheduler);
        // Another caller may have stored a stream for the same name meanwhile
        Object existing = cache.putIfAbsent(name, cached);
        // If another thread stored a stream first, the one built here is discarded and the stored
        // one is returned. All callers for a name therefore get the same instance.
        if (existing != null) {
          cached = existing;
        }
      }
      observable = (Observable) cached;
    } else {
      observable = Observable.just(ContentResults.EMPTY);
    }
    return observable;
  }
}
