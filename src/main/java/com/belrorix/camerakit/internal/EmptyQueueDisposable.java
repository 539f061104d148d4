/*
 * Always-empty FusionQueue that is also a Disposable: poll returns null, offer throws, clear and
 * dispose do nothing, and isDisposed is true only for INSTANCE, not NEVER.
 */
package com.belrorix.camerakit.internal;

public enum EmptyQueueDisposable implements FusionQueue {

    INSTANCE,

    NEVER;


    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }


    @Override
    public final Object poll() {
        return null;
    }


    @Override
    public final boolean isEmpty() {
        return true;
    }


    @Override
    public final void clear() {
    }


    @Override
    public final int requestFusion(int mode) {
        // Returns 2 whatever mode is asked for.
        return 2;
    }


    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return this == INSTANCE;
    }
}
