/*
 * Supplies a ChannelRef for sixty of the stored units converted to nanoseconds; for example,
 * SECONDS gives 60,000,000,000.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class DefaultTimeoutSupplier extends LambdaBase implements Supplier {
   public final TimeUnit unit;

   public DefaultTimeoutSupplier(TimeUnit unit) {
      super(0);
      this.unit = unit;
   }

   @Override
   public final Object get() {
      TimeUnit unit = this.unit;
      // A null unit throws NullPointerException("units") and builds nothing.
      if(unit == null) {
         TimeSource timeSource = ChannelRef.DEFAULT_TIME_SOURCE;
         throw new NullPointerException("units");
      } else {
         return new ChannelRef(unit.toNanos(60L));
      }
   }
}
