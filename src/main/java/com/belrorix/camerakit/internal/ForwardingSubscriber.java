/*
 * Adapts an Observer to a CompletableObserver: values are dropped, and onSubscribe stores the
 * upstream Disposable and hands this object downstream, so downstream disposal reaches upstream.
 */
package com.belrorix.camerakit.internal;

/**
 * Forwards subscription, error and completion to the downstream {@link CompletableObserver};
 * emitted values are ignored.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ForwardingSubscriber implements Observer, Disposable {

    public final CompletableObserver downstream;
    public Disposable upstream;

    public ForwardingSubscriber(CompletableObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        downstream.onSubscribe(this);
    }

    @Override
    public void dispose() {
        // Requires onSubscribe to have run first; upstream is null before that.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onError(Throwable throwable) {
        downstream.onError(throwable);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
