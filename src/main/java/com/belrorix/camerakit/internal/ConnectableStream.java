package com.belrorix.camerakit.internal;

/** The common base of ObservableSubjectCache; each kind gives the members below. */
public abstract class ConnectableStream {
    public abstract void onDisposed();

    public abstract void onNextValue(StreamObserver p0);

    public abstract void subscribeActual(ConnectionConsumer p0);
}
