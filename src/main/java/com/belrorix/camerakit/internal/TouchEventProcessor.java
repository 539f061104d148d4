/*
 * Callback that forwards its captured touch event to the core manager wrapper it is invoked with
 * and returns the unit value. An argument that is not that wrapper fails the cast.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;
import com.dalmenix.sdk.touch.TouchEvent;

public final class TouchEventProcessor extends LambdaBase implements Callback {
   public final TouchEvent event;

   public TouchEventProcessor(TouchEvent event) {
      super(1);
      this.event = event;
   }

   @Override
   public final Object invoke(Object value) {
      LSCoreManagerWrapper wrapper = (LSCoreManagerWrapper)value;
      Preconditions2.checkParameterNotNull(wrapper, "$this$post");
      wrapper.processTouch(this.event);
      return UnitValue.INSTANCE;
   }
}
