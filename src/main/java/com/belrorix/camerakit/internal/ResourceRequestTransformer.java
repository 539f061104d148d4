/*
 * Turns an upstream stream of resource requests into a live subscription. Items are filtered by
 * NonEmptyListPredicate3 and mapped through a DefaultPrefetchHandler bound to this transformer,
 * and the result is subscribed at once. The returned value is the handle to that subscription.
 */
package com.belrorix.camerakit.internal;

public final class ResourceRequestTransformer implements StreamContract {

    public final ResourceFilter resources;
    public final Observer onResults;
    public final Function12 onResourceRequests;
    public final Function22 onLensLoaded;

    public ResourceRequestTransformer(
            ResourceFilter resources, Observer onResults,
            Function12 onResourceRequests, Function22 onLensLoaded) {
        this.resources = resources;
        this.onResults = onResults;
        this.onResourceRequests = onResourceRequests;
        this.onLensLoaded = onLensLoaded;
    }

    @Override
    public final Object invoke(Object upstream) {
        Observable stream = (Observable) upstream;

        Preconditions2.checkNotNull(stream, "resourceRequests");
        SourceStream source = stream.filter(NonEmptyListPredicate3.INSTANCE).asSource();
        // The handler receives this transformer, which gives it the resource filter and the stored
        // callbacks.
        Observable resources = new MappedStream(source, new DefaultPrefetchHandler(this));

        // With an observer, results are forwarded through an ObserverAdapter that is returned as
        // the handle. Without one, items are discarded, errors go to the shared error consumer,
        // and the plain Disposable is returned.
        if (onResults != null) {
            Observer parent = onResults;
            ObserverAdapter observerAdapter = new ObserverAdapter(parent);
            resources.subscribe(observerAdapter);
            return observerAdapter;
        } else {
            Disposable subscription =
                    resources.subscribe(Functions.NO_OP_CONSUMER, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);
            return subscription;
        }
    }

}
