/*
 * Observable over one view's layout changes: each subscription that passes the thread check gets
 * its own layout-change listener, handed to the observer as its disposable and then registered on
 * the view.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class ViewLayoutObservable extends Observable {

    public final View view;

    public ViewLayoutObservable(View view) {
        super();
        Preconditions2.checkNotNull(view, "view");
        this.view = view;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        Preconditions2.checkNotNull(observer, "observer");
        // A subscriber that fails ThreadChecks.verify gets no listener.
        if (ThreadChecks.verify(observer)) {
            ViewLayoutChangeListener listener = new ViewLayoutChangeListener(view, observer);
            observer.onSubscribe(listener);
            view.addOnLayoutChangeListener(listener);
        }
    }
}
