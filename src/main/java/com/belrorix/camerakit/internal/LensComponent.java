/*
 * Connects a resource stream to rendering. Subscribing passes the resources through a NodeFunction
 * built from the lens dependencies and sends the results to a ComponentSubscriber that holds the
 * clock and the renderer.
 */
package com.belrorix.camerakit.internal;

public final class LensComponent implements ObservableProvider {
    public final Observable resources;
    public final LensesDependencies node;
    public final Renderer renderer;
    public final Clock dispatcher;

    public LensComponent(
            Observable resources, LensesDependencies node,
            Renderer renderer, Clock dispatcher
    ) {
        this.resources = resources;
        this.node = node;
        this.renderer = renderer;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Observable getObservable() {
        // The observable form is made by CompletableHelper from this provider.
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        NodeFunction nodeFunction = new NodeFunction(node);
        Observable stream = resources.compose(nodeFunction);
        Renderer renderer = this.renderer;
        ComponentSubscriber consumer = new ComponentSubscriber(dispatcher, renderer);
        // Errors go to the shared error consumer and completion does nothing; disposing the
        // returned Disposable stops the subscription.
        return stream.subscribe(consumer, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);
    }

}
