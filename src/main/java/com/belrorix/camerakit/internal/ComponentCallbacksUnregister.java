/*
 * Deferred Task2 that removes a registered ComponentCallbacks from a Context only when run,
 * holding both references until then.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class ComponentCallbacksUnregister implements Task2 {
    public final Context baseContext;
    public final android.content.ComponentCallbacks componentCallbacks;

    public ComponentCallbacksUnregister(Context context, android.content.ComponentCallbacks callbacks) {
        this.baseContext = context;
        this.componentCallbacks = callbacks;
    }

    /**
     * Building the task has no effect on the context; unregistering happens here, after both
     * stored references are checked.
     */
    @Override
    public final void run() {
        Context context = this.baseContext;
        Preconditions2.checkNotNullParameter(context, "$baseContext");
        android.content.ComponentCallbacks callbacks = this.componentCallbacks;
        Preconditions2.checkNotNullParameter(callbacks, "$componentCallbacks");
        context.unregisterComponentCallbacks(callbacks);
    }
}
