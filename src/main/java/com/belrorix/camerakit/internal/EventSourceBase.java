package com.belrorix.camerakit.internal;

/**
 * A call that hands every step to the call {@link #getDelegate()} returns. Interceptors extend it
 * (through {@link DelegatingSource}) and change the steps they need.
 */
public abstract class EventSourceBase extends StreamEventListener {
    public abstract StreamEventListener getDelegate();

    @Override
    public void onClose(ResultObserver observer, Metadata metadata) {
        getDelegate().onClose(observer, metadata);
    }

    @Override
    public void onFailure(String message, Throwable cause) {
        getDelegate().onFailure(message, cause);
    }

    @Override
    public void onMessage(Object message) {
        getDelegate().onMessage(message);
    }

    @Override
    public void onReady() {
        getDelegate().onReady();
    }

    @Override
    public void onRequest(int count) {
        getDelegate().onRequest(count);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{delegate=" + getDelegate() + "}";
    }
}
