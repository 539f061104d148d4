package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers one value and then completion to an observer when run, unless the observer disposed
 * it first.
 */
public final class ScalarDisposable extends AtomicBoolean implements Disposable, Runnable {
    public final Observer observer;
    public final Object value;

    public ScalarDisposable(Observer observer, Object value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        if (compareAndSet(false, true)) {
            observer.onNext(value);
            observer.onComplete();
        }
    }

    @Override
    public void dispose() {
        set(true);
    }

    @Override
    public boolean isDisposed() {
        return get();
    }
}
