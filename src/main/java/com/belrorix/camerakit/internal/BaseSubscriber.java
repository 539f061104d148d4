package com.belrorix.camerakit.internal;

/** An operator: an Observable that subscribes to the source it was made with. */
public abstract class BaseSubscriber extends Observable {
    public final Observable source;

    public BaseSubscriber(Observable source) {
        this.source = source;
    }
}
