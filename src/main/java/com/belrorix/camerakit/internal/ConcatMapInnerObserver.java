/*
 * Forwards the items of one inner source straight downstream. An error disposes the parent before
 * reaching downstream, and completion clears the parent's active flag and calls its drain,
 * returning control to the parent.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ConcatMapInnerObserver extends AtomicReference implements Observer {
    public final Observer downstream;
    public final ConcatMapObserver parent;

    public ConcatMapInnerObserver(Observer downstream, ConcatMapObserver parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // A later subscription replaces the held disposable.
        DisposableHelper.replace(this, disposable);
    }

    @Override
    public final void onNext(Object o) {
        this.downstream.onNext(o);
    }

    @Override
    public final void onError(Throwable throwable) {
        this.parent.dispose();
        this.downstream.onError(throwable);
    }

    @Override
    public final void onComplete() {
        ConcatMapObserver parent = this.parent;
        parent.active = false;
        parent.drain();
    }
}
