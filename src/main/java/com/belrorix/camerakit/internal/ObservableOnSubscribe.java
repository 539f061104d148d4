package com.belrorix.camerakit.internal;

/** The body of a created Observable: emits to the emitter it is given. */
public interface ObservableOnSubscribe {
    void subscribe(ObservableCreateEmitter emitter) throws Exception;
}
