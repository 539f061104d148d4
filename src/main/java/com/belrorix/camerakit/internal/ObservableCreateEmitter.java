/*
 * The emitter is itself the AtomicReference that holds its current Disposable. setDisposable and
 * setCancellable store one through DisposableHelper, dispose marks it disposed and isDisposed
 * checks it, so each terminal call disposes the emitter and later signals are dropped.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What a created Observable's body emits to: values go to the observer until it disposes or a
 * terminal event was sent; the disposable it holds is disposed when the stream ends.
 */
public final class ObservableCreateEmitter extends AtomicReference implements Disposable {
    public final Observer observer;

    public ObservableCreateEmitter(Observer observer) {
        this.observer = observer;
    }

    public void onNext(Object value) {
        // A null value becomes an error instead of reaching the observer.
        if (value == null) {
            onError(new NullPointerException("onNext called with a null value."));
            return;
        }
        if (!isDisposed()) {
            observer.onNext(value);
        }
    }

    public void emit(Object value) {
        onNext(value);
    }

    /**
     * If value is null, onNext ends the stream with an error, and the onComplete that follows does
     * nothing.
     */
    public void onSuccess(Object value) {
        onNext(value);
        onComplete();
    }

    public void onError(Throwable error) {
        // An error that arrives after disposal goes to ErrorReporter instead of being lost.
        if (!tryOnError(error)) {
            ErrorReporter.report(error);
        }
    }

    public boolean tryOnError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with a null Throwable.");
        }
        if (!isDisposed()) {
            try {
                observer.onError(error);
            } finally {
                dispose();
            }
            return true;
        }
        return false;
    }

    public void onComplete() {
        if (!isDisposed()) {
            try {
                observer.onComplete();
            } finally {
                dispose();
            }
        }
    }

    public void setDisposable(Disposable disposable) {
        DisposableHelper.set(this, disposable);
    }

    public void setCancellable(Disposable disposable) {
        setDisposable(disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) get());
    }
}
