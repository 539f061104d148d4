package com.belrorix.camerakit.internal;

import android.view.View;

/**
 * Emits Unit to the observer on one kind of attach-state change: attach when waitForAttach is
 * true, detach when it is false. Emission stops once unsubscribed is set, and disposing removes
 * this listener from the view.
 */
public final class ViewAttachObserver extends ViewDisposable implements View.OnAttachStateChangeListener {
    public final View view;
    public final boolean waitForAttach;
    public final Observer observer;

    public ViewAttachObserver(View view, boolean waitForAttach, Observer observer) {
        Checks.checkArgumentNotNull(view, "view");
        Checks.checkArgumentNotNull(observer, "observer");
        this.view = view;
        this.waitForAttach = waitForAttach;
        this.observer = observer;
    }

    @Override
    public final void onDispose() {
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Checks.checkArgumentNotNull(view, "");
        if (this.waitForAttach && !this.unsubscribed.get()) {
            this.observer.onNext(UnitValue.INSTANCE);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Checks.checkArgumentNotNull(view, "");
        // The opposite event is ignored, so each instance reacts to only one of attach or detach.
        if (!this.waitForAttach && !this.unsubscribed.get()) {
            this.observer.onNext(UnitValue.INSTANCE);
        }
    }
}
