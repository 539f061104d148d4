/*
 * Maps each LensContent to a deferred verification task. A CachedResourceVerifier is built from
 * the config source, the transport key and the content. It is wrapped in a DeferredCall, then set
 * to run on the config source's background scheduler.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class ContentMappingTransform implements Mapper {
    public final ResolvableKey transportSource;
    public final CachedRequestProcessor configSource;

    public ContentMappingTransform(final ResolvableKey transportSource,
                                   final CachedRequestProcessor configSource) {
        this.transportSource = transportSource;
        this.configSource = configSource;
    }

    @Override
    public final Object apply(final Object value) {
        final LensContent content = (LensContent) value;
        Preconditions2.checkNotNullParameter(content, "content");
        final CachedRequestProcessor configSource = this.configSource;
        final ResolvableKey transportSource = this.transportSource;
        final DeferredCall call = new DeferredCall(
                new CachedResourceVerifier(
                        configSource,
                        transportSource,
                        content
                ));
        final String cacheKey = transportSource.cacheKey;
        final Scheduler scheduler = configSource.schedulers.backgroundScheduler;
        // A null background scheduler fails here with a NullPointerException whose message is
        // "scheduler is null", before any deferred object is returned.
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new ScheduledDeferred(call, scheduler);
    }
}
