package com.belrorix.camerakit.internal;

/**
 * A call that hands everything to the call it wraps. Interceptors wrap the call they create in it
 * (or in a subclass that changes some of the steps).
 */
public class ForwardingStreamListener extends StreamEventListener {
    public final StreamEventListener delegate;

    public ForwardingStreamListener(StreamEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClose(ResultObserver observer, Metadata metadata) {
        delegate.onClose(observer, metadata);
    }

    @Override
    public void onFailure(String message, Throwable cause) {
        delegate.onFailure(message, cause);
    }

    @Override
    public void onMessage(Object message) {
        delegate.onMessage(message);
    }

    @Override
    public void onReady() {
        delegate.onReady();
    }

    @Override
    public void onRequest(int count) {
        delegate.onRequest(count);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{delegate=" + delegate + "}";
    }
}
