package com.belrorix.camerakit.internal;

import android.content.Context;

/**
 * Task that removes one ComponentCallbacks registration from the given context.
 */
public final class ComponentCallbacksUnregister implements Task2 {
    public final Context baseContext;
    public final ComponentCallbacksImpl componentCallbacks;

    public ComponentCallbacksUnregister(Context context, ComponentCallbacksImpl callbacks) {
        this.baseContext = context;
        this.componentCallbacks = callbacks;
    }

    @Override
    public final void run() {
        Context context = this.baseContext;
        // Both fields are checked when run, so a null fails before any unregister call.
        Preconditions2.checkNotNullParameter(context, "$baseContext");
        ComponentCallbacksImpl callbacks = this.componentCallbacks;
        Preconditions2.checkNotNullParameter(callbacks, "$componentCallbacks");
        context.unregisterComponentCallbacks(callbacks);
    }
}
