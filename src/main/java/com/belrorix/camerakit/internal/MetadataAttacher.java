package com.belrorix.camerakit.internal;

/**
 * Emits a new {@link SessionFactory} which is also set as the emitter's disposable.
 */
public final class MetadataAttacher implements ObservableOnSubscribe {

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        SessionFactory session = new SessionFactory();
        DisposableHelper.set(emitter, session);
        emitter.onNext(session);
    }
}
