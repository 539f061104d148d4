/*
 * Forwards view events to an observer until disposed; disposal detaches the view's callback and
 * resets its state.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewObserver extends ViewDisposable {

    public final StatefulView view;
    public final Observer observer;

    public ViewObserver(StatefulView view, Observer observer) {
        Preconditions2.checkNotNullParameter(view, "view");
        Preconditions2.checkNotNullParameter(observer, "observer");
        this.view = view;
        this.observer = observer;
    }

    /**
     * Events are dropped once unsubscribed is set; onNext exceptions are caught here instead of
     * reaching the caller.
     */
    public final void emit(ViewEvent notification) {
        AtomicBoolean isDisposed = unsubscribed;
        Observer observer = this.observer;
        try {
            if (!isDisposed.get()) {
                observer.onNext(notification);
            }
        } catch (Exception error) {
            // The first failure becomes onError followed by dispose, so the observer receives no
            // further events.
            if (!isDisposed.get()) {
                observer.onError(error);
                dispose();
            }
        }
    }

    /**
     * Clears the view's callback and puts the view back into DefaultViewState.INSTANCE.
     */
    @Override
    public final void onDispose() {
        view.callback = null;
        view.setState(DefaultViewState.INSTANCE);
    }
}
