/*
 * Maps a lens event to a stream of content info. Events other than WithContentOpened are logged as
 * a warning and give EmptyResult. An opened event marks its resource as consumed and flat-maps a
 * ResourceResolverConfigurer for its opener through LensMetadataLoader. The label passed on comes
 * from the event's subscription when it is a LabeledSubscription, otherwise from the loader's
 * default label.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.Type;

public final class LensContentInfoMapper implements Mapper {

    public final Prioritized loader;
    public final CachedLensSourceFactory fallback;

    public LensContentInfoMapper(Prioritized loader, CachedLensSourceFactory fallback) {
        this.loader = loader;
        this.fallback = fallback;
    }

    @Override
    public final Object apply(Object output) {
        LensEvent response = (LensEvent)output;
        Preconditions2.checkArgumentNotNull(response, "response");
        if (!(response instanceof WithContentOpened)) {
            SharedState.lock.warn("DefaultLensContentInfoProvider", response + " is expected to be WithContentOpened.");

            // Callers receive EmptyResult rather than an exception, so the warning log is the only
            // trace of an unexpected event.
            return EmptyResult.INSTANCE;
        } else {
            Subscription2 subscription = response.subscription();
            LabeledSubscription labeledSubscription = subscription instanceof LabeledSubscription ? (LabeledSubscription) subscription : null;
            LabeledValue subscriptionLabel;
            if (labeledSubscription != null) {
                subscriptionLabel = labeledSubscription.label;
            } else {
                subscriptionLabel = null;
            }

            // Example: a subscription that is not a LabeledSubscription, or one whose label is
            // null, falls back to loader.defaultLabel.
            LabeledValue labeledValue = subscriptionLabel != null ? subscriptionLabel : this.loader.defaultLabel;
            WithContentOpened opened = (WithContentOpened) response;
            ((Supplier) opened.onResourceConsumed).get();

            Type dataType = ContentInfoType.TYPE;
            return EventStream.just(new ResourceResolverConfigurer(opened.opener)).flatMap(new LensMetadataLoader(this.fallback, response, labeledValue));
        }
    }
}
