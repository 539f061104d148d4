/*
 * Records a lens.core_loading_latency timer metric for each sample. Each metric pairs the sample's
 * start time with the owner clock's current time in milliseconds.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class LoadingLatencyConsumer implements Observer2 {
   public final LensSource owner;

   public LoadingLatencyConsumer(LensSource owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      LatencySample sample = (LatencySample)value;
      Preconditions2.checkParameterNotNull(sample, "<name for destructuring parameter 0>");
      long startTime = sample.startTime;
      // The start time is passed unchanged, so it must be in milliseconds like the clock reading
      // for the timer to hold a real duration.
      this.owner.metrics.record(new TimerMetric("lens.core_loading_latency", this.owner.clock.now(TimeUnit.MILLISECONDS), startTime));
   }
}
