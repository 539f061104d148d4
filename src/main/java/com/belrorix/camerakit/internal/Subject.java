package com.belrorix.camerakit.internal;

/** The common base of PublishSubject2; each kind gives the members below. */
public abstract class Subject {
    public abstract void subscribeActual(Subscriber p0);
}
