/*
 * Shared source whose get returns null; when emitting, it sends EmptyQueueDisposable.INSTANCE as
 * its single value and then completes.
 */
package com.belrorix.camerakit.internal;

public final class NullValueProvider extends EmittingSource implements TrackedContract {
    public static final NullValueProvider instance = new NullValueProvider();

    @Override
    public final Object get() {
        return null;
    }

    @Override
    public final void emitTo(EmitterCallbacks emitterCallbacks) {
        emitterCallbacks.onNext(EmptyQueueDisposable.INSTANCE);
        emitterCallbacks.onComplete();
    }
}
