package com.belrorix.camerakit.internal;

/** The stream with no values: each observer is subscribed and at once completed. */
public final class EmptyResult extends Observable implements Supplier2 {
    public static final EmptyResult INSTANCE = new EmptyResult();
    public static final EmptyResult EMPTY = INSTANCE;

    private EmptyResult() {
    }

    @Override
    public void subscribeActual(Observer observer) {
        observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
        observer.onComplete();
    }

    @Override
    public Object get() {
        return null;
    }
}
