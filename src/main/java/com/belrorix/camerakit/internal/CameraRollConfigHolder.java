/*
 * Holds two source streams and a relay created for each instance. The consumer it hands out pushes
 * values into that relay, and output is a deferred stream built from this holder through
 * LazyCollectionSource.
 */
package com.belrorix.camerakit.internal;

public final class CameraRollConfigHolder implements ResultHolder2 {
    public final Observable lensStream;
    public final Observable cameraStream;
    public final xw2 state;
    public final DeferredStream output;

    public CameraRollConfigHolder(Observable lensStream, Observable cameraStream){
        this.lensStream = lensStream;
        this.cameraStream = cameraStream;
        xw2 subject = RelayFactory.create();
        this.state = subject;
        DeferredStream deferred = Observable.g(new LazyCollectionSource(this));
        this.output = deferred;
    }

    @Override
    public final Consumer3 getConsumer() {
        // The lambda captures the relay, so every consumer returned here feeds the same state.
        CameraLifecycleBase lifecycle = this.state;
        return value -> lifecycle.emit((Object) value);
    }

    @Override
    public final Observable getStateStream() {
        throw null;
    }
}
