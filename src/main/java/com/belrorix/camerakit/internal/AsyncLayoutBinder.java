/*
 * Turns each upstream item into an inflated view by using switchMap with a ViewGroupMapper built
 * from this binder. emitInflatedView is the step that makes a view visible, ties the view's
 * release to the emitter's disposal and sends it downstream as an InflatedView.
 */
package com.belrorix.camerakit.internal;

import android.view.View;

public final class AsyncLayoutBinder implements ObservableTransformer {
    public final int layoutResId;
    public final int viewIdRes;
    public final Callback factory;

    public AsyncLayoutBinder(int i, int i2, Callback callback) {
        Preconditions2.checkNotNullParameter(callback, "asyncLayoutInflaterFactory");
        this.layoutResId = i;
        this.viewIdRes = i2;
        this.factory = callback;
    }

    // Shows the inflated view, ties its cleanup to the emitter and emits it.
    public static final void emitInflatedView(AsyncLayoutBinder binder, Emitter valueEmitter, View view) {
        view.setVisibility(View.VISIBLE);
        ValueEmitterImpl emitter = (ValueEmitterImpl) valueEmitter;
        // The release action is attached only while the emitter is live, so disposing the
        // subscription later runs ViewReleaseAction on this view.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            ViewReleaseAction releaseAction = new ViewReleaseAction(view);
            DisposableHelper.set(emitter, new ActionDisposable(releaseAction));
        }
        // Checked again because the emitter can be disposed between the two steps. The cast to
        // InflatedView fails if the view is not one.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            Object inflatedView = InflatedView.class.cast(view);
            Preconditions2.checkNotNull(inflatedView);
            emitter.onNext(inflatedView);
        }
    }

    @Override
    public final EventQueue apply(Observable observable) {
        Preconditions2.checkNotNullParameter(observable, "upstream");
        return observable.switchMap(new ViewGroupMapper(this));
    }
}
