/*
 * Given an LSCoreManagerWrapper, this forwards the tap coordinates fixed at construction to
 * processTapGesture and returns UnitValue. Every invocation therefore replays the same tap, and a
 * wrong argument type throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class TapGestureAction extends LambdaBase implements Function12 {
    public final float x;
    public final float y;

    public TapGestureAction(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object obj) {
        LSCoreManagerWrapper managerWrapper = (LSCoreManagerWrapper) obj;
        Preconditions2.checkNotNullParameter(managerWrapper, "$this$post");
        managerWrapper.processTapGesture(this.x, this.y);
        return UnitValue.INSTANCE;
    }
}
