/*
 * Abstract event source that stores one listener at construction and returns it unchanged as its
 * delegate.
 */
package com.belrorix.camerakit.internal;

public abstract class DelegatingSource extends EventSourceBase {
    public final StreamEventListener delegate;

    public DelegatingSource(StreamEventListener listener) {
        this.delegate = listener;
    }

    @Override
    public final StreamEventListener getDelegate() {
        return this.delegate;
    }
}
