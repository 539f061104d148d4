/*
 * Single source that hands each subscriber a DelayedSignal and schedules that signal on the
 * scheduler 250 units later in the configured TimeUnit; for example, 250 ms for MILLISECONDS. The
 * observer receives the signal before scheduling, and the disposable returned by the scheduler is
 * then stored in the signal's reference.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimedObservable extends ModelLookup {
   public final TimeUnit unit;
   public final Scheduler scheduler;

   public TimedObservable(TimeUnit unit, Scheduler scheduler) {
      this.unit = unit;
      this.scheduler = scheduler;
   }

   @Override
   public final void subscribeActual(SingleObserver observer) {
      DelayedSignal signal = new DelayedSignal(observer);
      observer.onSubscribe(signal);
      Disposable scheduled = this.scheduler.scheduleDirect(signal, 250L, this.unit);
      DisposableHelper.trySet((AtomicReference)signal, scheduled);
   }
}
