/*
 * Inner observer of a flat-map step: onSubscribe stores the subscription in the parent, which must
 * be an AtomicReference at run time or the cast fails, and values and errors pass straight to
 * downstream.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapInnerObserver implements SingleObserver {

    public final FlatMapSingleObserver parent;

    public final SingleObserver downstream;

    public FlatMapInnerObserver(FlatMapSingleObserver parent, SingleObserver downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.set((AtomicReference) this.parent, disposable);
    }

    @Override
    public final void onNext(Object t) {
        this.downstream.onNext(t);
    }

    @Override
    public final void onError(Throwable e) {
        this.downstream.onError(e);
    }
}
