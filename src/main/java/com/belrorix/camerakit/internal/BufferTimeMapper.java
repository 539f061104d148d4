/*
 * Turns an accumulator into a periodic stream that ticks on the interval's clock and maps each
 * tick through an AccumulatorMapper bound to that accumulator. The timing comes from the stored
 * span and unit. Scheduling comes from the provider's dependencies.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class BufferTimeMapper implements Mapper {
   public final long timeSpan;
   public final TimeUnit timeUnit;
   public final EffectObserver schedulerProvider;

   public BufferTimeMapper(long timeSpan, TimeUnit timeUnit, EffectObserver schedulerProvider) {
      this.timeSpan = timeSpan;
      this.timeUnit = timeUnit;
      this.schedulerProvider = schedulerProvider;
   }

   @Override
   public final Object apply(Object input) {
      RunningStatistics accumulator = (RunningStatistics)input;
      Preconditions2.checkNotNull(accumulator, "accumulator");
      long span = this.timeSpan;
      // The same span is passed as both interval arguments. The provider's dependencies field must
      // be a LensesDependencies, or the cast throws ClassCastException.
      return EventStream.interval(span, span, this.timeUnit, ((LensesDependencies)this.schedulerProvider.dependencies).secondLayer).map(new AccumulatorMapper(accumulator));
   }
}
