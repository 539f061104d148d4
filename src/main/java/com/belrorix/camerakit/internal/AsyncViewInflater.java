/*
 * Subscribes an emitter to the view with id request.viewIdRes inside a parent ViewGroup. If the
 * parent already contains that view, it is bound at once through AsyncLayoutBinder.bindView.
 * Otherwise request.layoutResId is inflated asynchronously, and AsyncInflateCallback receives the
 * result together with the emitter.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

public final class AsyncViewInflater implements SubscribeCallback {

    public AsyncViewInflater(ViewGroup viewGroup, AsyncLayoutBinder lens) {
        this.parent = viewGroup;
        this.request = lens;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        ViewGroup viewGroup = parent;
        Preconditions2.checkNotNull(viewGroup, "$viewParent");
        AsyncLayoutBinder request = this.request;
        Preconditions2.checkNotNull(request, "");
        // All work is skipped when the emitter is already disposed.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            int i = request.viewIdRes;
            View view = null;
            // A lookup failure is treated like a missing view, which leads to inflation.
            try {
                view = viewGroup.findViewById(i);
            } catch (Exception unused) {
            }
            if (view == null) {
                Context context = viewGroup.getContext();
                Preconditions2.checkNotNullExpressionValue(context, "viewParent.context");
                AsyncLayoutInflater inflater = (AsyncLayoutInflater) request.factory.invoke(context);
                AsyncInflateCallback callback = new AsyncInflateCallback(request, viewGroup, emitter);
                inflater.inflate(request.layoutResId, viewGroup, callback);
                // Returning here leaves binding to the callback once inflation finishes.
                return;
            }
            AsyncLayoutBinder.bindView(request, emitter, view);
        }
    }

    public final AsyncLayoutBinder request;
    public final ViewGroup parent;
}
