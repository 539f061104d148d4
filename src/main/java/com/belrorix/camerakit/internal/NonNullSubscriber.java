/*
 * Forwards non-null items to the actual subscriber while it is not cancelled, and turns a null
 * item into an error.
 */
package com.belrorix.camerakit.internal;

public final class NonNullSubscriber extends AbstractSubscriber {
    public NonNullSubscriber(Subscriber actual) {
        super(actual);
    }

    @Override
    public final void onNext(Object t) {
        if (!isCancelled()) {
            long requested;
            if (t != null) {
                actual.onNext(t);
                // Consume one unit of outstanding demand.
                while (true) {
                    requested = get();
                    if (requested == 0 || compareAndSet(requested, requested - 1)) {
                        return;
                    }
                }
            } else {
                onError(CollectionHolder.createNullPointerException("onNext called with a null value."));
                return;
            }
        }
    }
}
