/*
 * Supplies the current wall-clock time as a boxed long in milliseconds on each get call.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class CurrentTimeSupplier extends LambdaBase implements Supplier {
   public final WallClock clock;

   @Override
   public final Object get() {
      // getClass throws NullPointerException when clock is null; clock is not otherwise read.
      this.clock.getClass();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      Preconditions2.checkParameterNotNull(unit, "timeUnit");
      // Source and target unit are both milliseconds, so this returns System.currentTimeMillis
      // unchanged.
      return unit.convert(System.currentTimeMillis(), unit);
   }

   public CurrentTimeSupplier(WallClock clock) {
      super(0);
      this.clock = clock;
   }
}
