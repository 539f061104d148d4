package com.belrorix.camerakit.internal;

/**
 * Emitter that forwards values only while the downstream has outstanding requests.
 */
public abstract class BackpressureSubscriber2 extends FlowableEmitterBase {
    public BackpressureSubscriber2(Subscriber subscriber) {
        super(subscriber);
    }

    /**
     * Invoked when a value arrives and the downstream has no outstanding
     * requests; subclasses decide how to handle the overflow.
     */
    public abstract void onOverflow();

    @Override
    public final void onNext(Object value) {
        // Once cancelled, values are dropped without reaching downstream or onOverflow.
        if (!isCancelled()) {
            if (value == null) {
                // A null value is reported downstream as an error instead of being thrown.
                onError(CollectionHolder.createNullPointerException("onNext called with a null value."));
            } else if (get() != 0) {
                downstream.onNext(value);
                // Uses up one outstanding request for each delivered value.
                BackpressureUtils.produced(this, 1L);
            } else {
                onOverflow();
            }
        }
    }
}
