/*
 * Observable that, when subscribed on the main thread, wraps the observer in a ViewObserver and
 * installs it as the view's listener.
 */
package com.belrorix.camerakit.internal;

import android.os.Looper;

public final class MainThreadViewObservable extends Observable {
    public final ObservedView view;

    public MainThreadViewObservable(ObservedView view) {
        Checks.checkNotNull(view, "view");
        this.view = view;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        Checks.checkNotNull(observer, "observer");
        // Off the main thread the subscriber still gets onSubscribe with an empty disposable
        // before onError, and the error message names the calling thread.
        if (!Checks.areEqual(Looper.myLooper(), (Looper) ThreadChecks.mainLooper.getValue())) {
            observer.onSubscribe(Disposable.empty());
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was ".concat(Thread.currentThread().getName())));
            return;
        }
        ViewObserver viewObserver = new ViewObserver(this.view, observer);
        observer.onSubscribe(viewObserver);
        // Assignment replaces any earlier listener, so only the latest subscriber's ViewObserver
        // is stored on the view.
        this.view.listener = viewObserver;
    }
}
