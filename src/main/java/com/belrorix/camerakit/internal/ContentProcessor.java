/*
 * Builds, for each LensContent, a CachedContentSource from a callable-wrapped ResourceResolverTask
 * and a ContentCacheCheck, adds the STANDARD-mode error transformer and the settings scheduler,
 * and returns the result as an observable.
 */
package com.belrorix.camerakit.internal;

/**
 * Maps content to the stream that resolves it.
 */
public final class ContentProcessor implements Mapper {

  public final Clock clock;
  public final CachedRequestProcessor settings;
  public final ResolvableKey requestFactory;

  public ContentProcessor(
    Clock clock,
    CachedRequestProcessor settings,
    ResolvableKey requestFactory
  ) {
    this.settings = settings;
    this.requestFactory = requestFactory;
    this.clock = clock;
  }

  @Override
  public final Object apply(Object nuContent) {
    Clock clock = this.clock;
    LensContent content = (LensContent) nuContent;
    Preconditions2.checkNotNullParameter(content, "content");
    // One clock is shared by the resolver task and the cache check, and the same settings object
    // supplies the task, the error transformer and the scheduler.
    ContentObservable maybe =
      new CachedContentSource(new CallableSubscription(new ResourceResolverTask(this.requestFactory, content, clock, this.settings)),
        new ContentCacheCheck(content, clock))
        .compose(this.settings.errorMapper.transformerFor(LoadMode.STANDARD)).subscribeOn(this.settings.scheduler)
        .toObservable();
    String key = this.requestFactory.key;
    return maybe;
  }
}
