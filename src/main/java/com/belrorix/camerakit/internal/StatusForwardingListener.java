/*
 * Subscriber wrapper: on onSubscribe it reports the status to the listener first, then passes the
 * status and trailers on to the delegate.
 */
package com.belrorix.camerakit.internal;

public final class StatusForwardingListener extends DelegatingSubscriber {

    public final StatusListener listener;

    public StatusForwardingListener(CallListener delegate, StatusListener listener) {
        super(delegate);
        this.listener = listener;
    }

    @Override
    public final void onSubscribe(PipelineStatus status, Metadata trailers) {
        Preconditions2.checkNotNullParameter(status, "status");
        Preconditions2.checkNotNullParameter(trailers, "trailers");
        // The listener runs before the delegate, so if it throws, the delegate is not called.
        listener.onStatus(status);
        delegate.onSubscribe(status, trailers);
    }
}
