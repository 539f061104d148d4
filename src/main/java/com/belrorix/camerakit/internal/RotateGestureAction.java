/*
 * Carries one rotate gesture. When invoked on the core manager wrapper, it passes the gesture id,
 * the rotation and the pivot point to processRotateGesture and returns UnitValue.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class RotateGestureAction extends LambdaBase implements Callback {
    public final int gestureId;
    public final float rotation;
    public final float[] pivot;

    public RotateGestureAction(int gestureId, float rotation, float[] pivot) {
        super(1);
        this.gestureId = gestureId;
        this.rotation = rotation;
        this.pivot = pivot;
    }

    @Override
    public final Object invoke(Object obj) {
        LSCoreManagerWrapper lSCoreManagerWrapper = (LSCoreManagerWrapper) obj;
        Preconditions2.checkNotNullParameter(lSCoreManagerWrapper, "$this$post");
        // Only the first two pivot entries are read, as x then y. An array shorter than two throws
        // ArrayIndexOutOfBoundsException.
        lSCoreManagerWrapper.processRotateGesture(this.gestureId, this.rotation, this.pivot[0], this.pivot[1]);
        return UnitValue.INSTANCE;
    }
}
