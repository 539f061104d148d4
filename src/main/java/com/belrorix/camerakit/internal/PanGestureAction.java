/*
 * Deferred call that sends one pan gesture, captured at construction, to the LSCoreManagerWrapper
 * it is invoked with.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class PanGestureAction extends LambdaBase implements Callback {
    public final int gestureType;
    public final float[] startPosition;
    public final float[] endPosition;
    public final int pointerCount;

    public PanGestureAction(int gestureType, float[] startPosition, float[] endPosition, int pointerCount) {
        super(1);
        this.gestureType = gestureType;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.pointerCount = pointerCount;
    }

    @Override
    public final Object invoke(Object obj) {
        LSCoreManagerWrapper lSCoreManagerWrapper = (LSCoreManagerWrapper) obj;
        Preconditions2.checkNotNull(lSCoreManagerWrapper, "$this$post");
        // Only the start point is negated: a start of (10, 20) goes out as (-10, -20) while the
        // end point passes unchanged. Both arrays need at least two elements, or this throws
        // ArrayIndexOutOfBoundsException.
        lSCoreManagerWrapper.processPanGesture(
                gestureType,
                startPosition[0] * -1.0f,
                startPosition[1] * -1.0f,
                endPosition[0],
                endPosition[1],
                pointerCount);
        return UnitValue.INSTANCE;
    }
}
