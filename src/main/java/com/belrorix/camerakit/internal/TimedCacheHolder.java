/*
 * Creates one ConnectionPool whose duration is CacheDurations.DEFAULT read in minutes, kept for
 * the holder's lifetime.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimedCacheHolder {
   public final ConnectionPool cache;

   public TimedCacheHolder() {
      TimeUnit unit = TimeUnit.MINUTES;
      Preconditions2.checkParameterNotNull(unit, "timeUnit");
      ConnectionPool pool = new ConnectionPool(CacheDurations.DEFAULT, unit);
      this.cache = pool;
   }
}
