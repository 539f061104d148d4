/*
 * Consumer that forwards each location it receives to an observable emitter.
 */
package com.belrorix.camerakit.internal;

import android.location.Location;

import common.Consumer;

public final class LocationForwarder implements Consumer {
    public final EmitterBase emitter;

    public LocationForwarder(EmitterBase emitterBase) {
        this.emitter = emitterBase;
    }

    @Override
    public final void accept(Object result) {
        Location location = (Location) result;
        EmitterBase emitterBase = this.emitter;
        Preconditions2.checkNotNull(emitterBase, "$emitter");
        // The emitter must be an ObservableCreateEmitter; any other EmitterBase fails this cast.
        ObservableCreateEmitter createEmitter = (ObservableCreateEmitter) emitterBase;
        // Locations that arrive after the emitter is disposed are dropped without notice.
        if (!DisposableHelper.isDisposed((Disposable) createEmitter.get())) {
            createEmitter.onNext(location);
        }
    }
}
