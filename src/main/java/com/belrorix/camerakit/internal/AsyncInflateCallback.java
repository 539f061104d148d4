/*
 * Callback run when an AsyncLayoutInflater finishes inflating a view: it optionally assigns the
 * binder's view id, attaches the view to the parent it was given, and then hands the view to
 * AsyncLayoutBinder together with the emitter captured at construction.
 */
package com.belrorix.camerakit.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

public final class AsyncInflateCallback implements AsyncLayoutInflater.OnInflateFinishedListener {

    public final AsyncLayoutBinder binder;

    public final ViewGroup parent;

    public final ObservableCreateEmitter emitter;

    public AsyncInflateCallback(AsyncLayoutBinder asyncLayoutBinder, ViewGroup viewGroup, ObservableCreateEmitter viewEmitter) {
        this.binder = asyncLayoutBinder;
        this.parent = viewGroup;
        this.emitter = viewEmitter;
    }

    @Override
    public final void a(View view, ViewGroup viewGroup) {
        Preconditions2.checkParameter(this.binder, "");
        Preconditions2.checkParameter(this.parent, "$viewParent");
        Preconditions2.checkParameter(this.emitter, "$emitter");
        Preconditions2.checkParameter(view, "inflatedView");
        int viewId = this.binder.viewIdRes;
        // A viewIdRes of -1 means no id is configured, so the view keeps whatever id the layout
        // gave it.
        if (viewId != -1) {
            view.setId(viewId);
        }
        this.parent.addView(view);
        // The view is added to the parent before it is emitted, so anything receiving it
        // downstream gets a view that is already attached.
        AsyncLayoutBinder.emitInflatedView(this.binder, this.emitter, view);
    }
}
