/*
 * Each invoke call wraps the given LensCoreContext in a new CameraKitLensCore bound to the stored
 * Android Context. Null is rejected, and a wrong type throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

public final class LensCoreFactory extends LambdaBase implements Function12 {
    public final Context context;

    public LensCoreFactory(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        LensCoreContext core = (LensCoreContext) obj;
        Preconditions2.checkNotNullParameter(core, "lensCore");

        return new CameraKitLensCore(this.context, core);
    }
}
