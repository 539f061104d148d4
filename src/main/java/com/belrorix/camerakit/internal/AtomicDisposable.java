/*
 * Links one observer to its parent publisher. The reference holds the parent until dispose swaps
 * it to null and asks the parent to remove this link.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<PublishObserver> implements Disposable {
    public final Observer observer;

    public AtomicDisposable(Observer observer, PublishObserver parent) {
        this.observer = observer;
        lazySet(parent);
    }

    @Override
    public final void dispose() {
        // getAndSet lets only one dispose call, even a concurrent one, see the parent and call
        // remove; later calls find null and do nothing.
        PublishObserver andSet = getAndSet(null);
        if (andSet != null) {
            andSet.remove(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
