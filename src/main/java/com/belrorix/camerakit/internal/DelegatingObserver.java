/*
 * Observer that passes every item, error and completion straight to a publish subject and records
 * the upstream disposable in a list.
 */
package com.belrorix.camerakit.internal;

public final class DelegatingObserver implements Observer {
    public final PublishSubject delegate;
    public final DisposableList disposables;

    public DelegatingObserver(PublishSubject publishSubject, DisposableList disposableList) {
        this.delegate = publishSubject;
        this.disposables = disposableList;
    }

    @Override
    public final void onNext(Object obj) {
        this.delegate.onNext(obj);
    }

    @Override
    public final void onError(Throwable th) {
        this.delegate.onError(th);
    }

    @Override
    public final void onComplete() {
        this.delegate.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only the disposable is handled here; the subject itself never receives onSubscribe.
        DisposableHelper.setOnce(this.disposables, disposable);
    }
}
