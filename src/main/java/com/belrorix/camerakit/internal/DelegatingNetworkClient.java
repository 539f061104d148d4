/*
 * Network client that forwards each call to the client held in delegate, fetching it through
 * getValue on every call.
 */
package com.belrorix.camerakit.internal;

public final class DelegatingNetworkClient implements NetworkClient {
    public final SafeLazy delegate;

    public DelegatingNetworkClient(SafeLazy delegate) {
        this.delegate = delegate;
    }

    @Override
    public PendingResponse send(Lens request) {
        // send and observe run their argument through the not-null check before forwarding it.
        Preconditions2.checkNotNullParameter(request, "request");
        return ((NetworkClient) delegate.getValue()).send(request);
    }

    @Override
    public ContentUriHolder openStream(Subscription2 configuration) {
        // Unlike send and observe, openStream forwards its argument without a not-null check.
        return ((NetworkClient) delegate.getValue()).openStream(configuration);
    }

    @Override
    public Observable observe(Subscription2 subscription) {
        Preconditions2.checkNotNullParameter(subscription, "payload");
        return ((NetworkClient) delegate.getValue()).observe(subscription);
    }
}
