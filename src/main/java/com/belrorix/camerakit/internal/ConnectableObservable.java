package com.belrorix.camerakit.internal;

/** An Observable that starts its source only when connect is called (PublishPipe: publish). */
public abstract class ConnectableObservable extends Observable {
    public abstract void connect(Consumer3 p0);

    public abstract void disconnect();

    public abstract void subscribeActual(Observer p0);
}
