/*
 * Subscribing wraps the observer in a SchedulingObserver built with the scheduler, then subscribes
 * the source to that wrapper on the thread that subscribes.
 */
package com.belrorix.camerakit.internal;

public final class NoopCloseableLookup extends ModelLookup {
   public final ModelLookup source;
   public final Scheduler scheduler;

   public NoopCloseableLookup(ModelLookup source, Scheduler scheduler) {
      this.source = source;
      this.scheduler = scheduler;
   }

   @Override
   public final void subscribeActual(Observer2 observer) {
      SchedulingObserver scheduling = new SchedulingObserver(observer, this.scheduler);
      this.source.subscribe(scheduling);
   }
}
