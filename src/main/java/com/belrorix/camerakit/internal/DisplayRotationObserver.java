/*
 * When observed, emits the default display's rotation in degrees right away. It then registers
 * rotation callbacks on a context so later changes reach the same emitter, and unregisters them
 * when the emission is disposed.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;

public final class DisplayRotationObserver implements EmissionSource {
    public final Context context;

    public DisplayRotationObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void observe(ObservableCreateEmitter observer) {
        Context emitter = this.context;
        Preconditions2.checkParameterNotNull(emitter, "$this$observeDefaultDisplayRotation");
        Display display = DisplayUtils.getDefaultDisplay(emitter);
        // If the context is a ContextWrapper, the callbacks go on its base context. The original
        // context is used when the base is null or the context is not a wrapper.
        if (!(emitter instanceof ContextWrapper)) {
            emitter = null;
        }
        ContextWrapper contextWrapper = (ContextWrapper) emitter;
        if (contextWrapper != null) {
            emitter = contextWrapper.getBaseContext();
        }
        if (emitter == null) {
            emitter = this.context;
        }
        // Without a default display, the first emission is 0.
        int i = 0;
        if (display != null) {
            i = DisplayUtils.getRotationDegrees(display);
        }
        // Emitting before registering gives subscribers a value at once instead of waiting for the
        // first change.
        observer.onNext(Integer.valueOf(i));
        RotationCallbacks rotationCallbacks = new RotationCallbacks(observer, display);
        emitter.registerComponentCallbacks(rotationCallbacks);
        EmitterHandles.attach(observer, SubscriptionHandle.fromAction(new ComponentCallbacksUnregister(emitter, rotationCallbacks)));
    }
}
