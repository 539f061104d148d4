/*
 * Observable that, for each subscriber, wraps its callbacks in a new EmitterObserver and passes
 * that to the sink's emit method.
 */
package com.belrorix.camerakit.internal;

public final class ObserverBridge extends ObservableBase {
    public final EventEmitterWrapper sink;

    public ObserverBridge(EventEmitterWrapper eventEmitterWrapper) {
        this.sink = eventEmitterWrapper;
    }

    @Override
    public final void subscribeActual(EmitterCallbacks emitterCallbacks) {
        EmitterObserver emitterObserver = new EmitterObserver(emitterCallbacks);
        this.sink.emit(emitterObserver);
    }
}
