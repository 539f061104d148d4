package com.belrorix.camerakit.internal;

/** The common base of PublishPipe; each kind gives the members below. */
public abstract class ConnectableObservable {
    public abstract void connect(Consumer3 p0);

    public abstract void disconnect();

    public abstract void subscribeActual(Observer p0);
}
