/*
 * Observer that stores each received Number into the target ValueBox as an Integer, overwriting
 * the previous value; intValue truncates, so 3.9 becomes 3.
 */
package com.belrorix.camerakit.internal;

public final class IntegerConsumer2 implements Observer2 {
   public final ValueBox target;

   public IntegerConsumer2(ValueBox target) {
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      int intValue = ((Number)value).intValue();
      ValueBox box = this.target;
      Integer boxed = intValue;
      box.getClass();
      box.value = boxed;
   }
}
