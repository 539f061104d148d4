package com.belrorix.camerakit.internal;

/**
 * Transformer that shares the upstream source and observes it
 * through the given main scheduler.
 */
public final class MainThreadTransformer implements StreamTransformer {
   public final Scheduler mainScheduler;

   public MainThreadTransformer(Scheduler mainScheduler) {
      this.mainScheduler = mainScheduler;
   }

   @Override
   public final EventSource apply(EventStream upstream) {
      Scheduler scheduler = this.mainScheduler;
      // Checked on every apply, so a null scheduler fails at apply time, not at construction.
      Preconditions2.checkNotNull(scheduler, "$mainScheduler");
      Preconditions2.checkNotNull(upstream, "upstream");
      return upstream.publishLatest().refCount().observeOn(new ScheduledDecorator(scheduler, MainThreadCheck.INSTANCE));
   }
}
