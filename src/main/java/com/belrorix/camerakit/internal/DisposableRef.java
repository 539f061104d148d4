/*
 * Disposable link to a CachingSubject: holding null means disposed, and disposing removes this
 * link from the subject.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableRef extends AtomicReference<CachingSubject> implements Disposable {

    public final Observer2 parent;

    public DisposableRef(Observer2 parent, CachingSubject cache) {
        this.parent = parent;
        lazySet(cache);
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }

    @Override
    public void dispose() {
        // getAndSet lets only one of several concurrent dispose calls see the subject, so remove
        // runs at most once.
        CachingSubject andSet = getAndSet(null);
    
        if (andSet != null) {
            andSet.remove(this);
        }
    }
}
