package com.belrorix.camerakit.internal;

/** Starts the work of a single-value stream for one subscriber, reporting through the emitter. */
public interface SingleOnSubscribe {
    void subscribe(Emitter emitter) throws Throwable;
}
