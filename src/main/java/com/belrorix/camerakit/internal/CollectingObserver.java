/*
 * Observer that gathers every upstream item into the supplied collection and, on completion, sends
 * the whole collection downstream as one item followed by completion. It hands itself to the
 * downstream as its disposable and forwards dispose and isDisposed to the upstream.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;

public final class CollectingObserver implements Observer, Disposable {
    public final Observer downstream;
    public Disposable upstream;

    public CollectingObserver(Observer observer, Collection collection) {
        this.downstream = observer;
        this.buffer = collection;
    }

    public Collection buffer;

    @Override
    public final void dispose() {
        // dispose and isDisposed need onSubscribe to have run first; until then upstream is null.
        this.upstream.dispose();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // upstream is stored and downstream notified only when validate accepts the new
        // disposable.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object obj) {
        this.buffer.add(obj);
    }

    @Override
    public final void onError(Throwable th) {
        // Items collected so far are dropped and never emitted when an error arrives.
        this.buffer = null;
        this.downstream.onError(th);
    }

    @Override
    public final void onComplete() {
        Collection collection = this.buffer;
        // The field is cleared before emitting, so the collection is handed off and this observer
        // keeps no reference to it.
        this.buffer = null;
        this.downstream.onNext(collection);
        this.downstream.onComplete();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
