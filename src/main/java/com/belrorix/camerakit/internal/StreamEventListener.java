/*
 * Abstract callbacks for a stream's close, failure, incoming message, readiness and request-count
 * events.
 */
package com.belrorix.camerakit.internal;

public abstract class StreamEventListener {
    public abstract void onClose(ResultObserver observer, Metadata metadata);
    public abstract void onFailure(String message, Throwable cause);
    public abstract void onMessage(Object message);
    public abstract void onReady();
    public abstract void onRequest(int count);
}
