/*
 * Exposes one Observable as a stream provider: observeFrames wraps it in a new ConstantObservable
 * on each call, and each attach subscribes the given callbacks to it through a new
 * EmitterObserver.
 */
package com.belrorix.camerakit.internal;

public final class ObservableStreamProvider extends BaseStreamProvider implements StreamProvider {
    public final Observable observable;

    public ObservableStreamProvider(Observable observable) {
        this.observable = observable;
    }

    @Override
    public final Observable observeFrames() {
        return new ConstantObservable(this.observable, null, false);
    }

    @Override
    public final void attach(EmitterCallbacks callbacks) {
        this.observable.subscribe(new EmitterObserver(callbacks));
    }
}
