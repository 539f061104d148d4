/*
 * Emits a View's attach-state changes to each subscriber, passing attachedOnly to the
 * per-subscriber ViewAttachObserver.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class ViewAttachObservable extends Observable {

    public final boolean attachedOnly;
    public final View view;

    public ViewAttachObservable(View view, boolean attachedOnly) {
        super();
        Preconditions2.checkNotNullArg(view, "view");
        this.view = view;
        this.attachedOnly = attachedOnly;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        Preconditions2.checkNotNullArg(observer, "observer");
        // Nothing is set up unless ThreadChecks.verify passes; onSubscribe comes before the
        // listener is added, so the observer holds its disposable before any callback.
        if (ThreadChecks.verify(observer)) {
            ViewAttachObserver viewAttachObserver = new ViewAttachObserver(view, attachedOnly, observer);
            observer.onSubscribe(viewAttachObserver);
            view.addOnAttachStateChangeListener(viewAttachObserver);
        }
    }

}
