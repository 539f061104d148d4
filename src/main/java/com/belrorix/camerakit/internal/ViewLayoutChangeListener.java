/*
 * Layout-change listener that turns each layout pass of a view into a UnitValue event for an
 * observer. While the inherited unsubscribed flag is false, each change emits. Disposal detaches
 * this listener from the view.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class ViewLayoutChangeListener extends ViewDisposable implements View.OnLayoutChangeListener {

    public final View view;
    public final Observer observer;

    public ViewLayoutChangeListener(View view, Observer observer) {
        Preconditions2.checkParameterIsNotNull(view, "view");
        Preconditions2.checkParameterIsNotNull(observer, "observer");
        this.view = view;
        this.observer = observer;
    }

    @Override
    public final void onDispose() {
        view.removeOnLayoutChangeListener(this);
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Preconditions2.checkParameterIsNotNull(v, "v");

        // Events that arrive after unsubscription, before the listener is removed, are ignored.
        if (!unsubscribed.get()) {
            observer.onNext(UnitValue.INSTANCE);
        }
    }
}
