/*
 * One-argument callback that casts its argument to LSCoreManagerWrapper and forwards a pinch
 * gesture with a fixed centre point, returning the unit value.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class PinchGestureAction extends LambdaBase implements Function12 {

  public final GestureHolder gesture;
  public final float centerX;
  public final float centerY;

  public PinchGestureAction(GestureHolder gesture, float centerX, float centerY) {
    super(1);
    this.gesture = gesture;
    this.centerX = centerX;
    this.centerY = centerY;
  }

  @Override
  public Object invoke(Object o) {
    LSCoreManagerWrapper $this$post = (LSCoreManagerWrapper) o;
    Preconditions2.checkNotNullParameter($this$post, "$this$post");
    // The gesture state is read from the holder when invoked, not when the action was created.
    $this$post.processPinchGesture(1, gesture.state, centerX, centerY);
    return UnitValue.INSTANCE;
  }

}
