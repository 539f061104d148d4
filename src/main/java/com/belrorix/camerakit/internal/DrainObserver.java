/*
 * Observer whose first item or completion stops the parent's upstream and drains the parent's
 * queue to its downstream; an error stops the upstream and is passed on through
 * SerializedErrorHelper.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class DrainObserver extends AtomicReference<Disposable> implements Observer {
    
    public final DrainingObserver parent;

    public DrainObserver(DrainingObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object t) {
        // The first item is enough: this observer and the parent's upstream are both disposed
        // before draining.
        DisposableHelper.dispose(this);
        DrainingObserver parent = this.parent;
        DisposableHelper.dispose(parent.upstream);
        DrainingQueue q = parent.queue;
        // The parent doubles as a work counter; only the caller that raises it from 0 drains, so
        // two signals cannot drain at once.
        if (parent.getAndIncrement() == 0) {
            q.drainTo(parent.downstream);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onError(Throwable e) {
        DrainingObserver parent = this.parent;
        DisposableHelper.dispose(parent.upstream);
        DrainingQueue q = parent.queue;
        SerializedErrorHelper.signalError(parent.downstream, e, parent, q);
    }

    @Override
    public void onComplete() {
        // Same as onNext except that this observer's own disposable is not disposed.
        DrainingObserver parent = this.parent;
        DisposableHelper.dispose(parent.upstream);
        DrainingQueue q = parent.queue;
        if (parent.getAndIncrement() == 0) {
            q.drainTo(parent.downstream);
        }
    }
}
