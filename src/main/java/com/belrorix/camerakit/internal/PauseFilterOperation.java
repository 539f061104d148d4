/*
 * Pauses a lens effect on the lens core and times each call for registered statistics listeners.
 * pauseFilter checks that the engine is not disposed and that it runs on the core's thread, then
 * marks the effect paused. When listeners exist, the elapsed milliseconds are added to each of
 * them as a sample. subscribe completes with unit at once when the engine is disposed, and timeout
 * builds timings over the same listener list.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class PauseFilterOperation implements FilterApplicator {
   public final LensCoreContext engine;
   public final CopyOnWriteArrayList listeners;
   public final Clock2 clock;
   public final QualifiedSchedulers session;

   @Override
   public final Object apply(Object effectId) {
      return this.pauseFilter(effectId);
   }

   public PauseFilterOperation(LensCoreContext engine) {
      this.engine = engine;
      this.listeners = new CopyOnWriteArrayList<>();
      engine.getClass();
      this.clock = Clock2.SYSTEM;
      this.session = engine.session;
   }

   @Override
   public final Observable timeout(long duration, TimeUnit timeUnit) {
       Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
       return new OperationTimings(this.listeners, duration, timeUnit);
   }

   @Override
   public final ModelLookup subscribe(Object request, Supplier onStarted, Function12 onFinished) {
      Preconditions2.checkNotNull(onStarted, "onStarted");
      Preconditions2.checkNotNull(onFinished, "onFinished");
      return this.engine.disposed ? ModelLookup.just(UnitValue.INSTANCE) : ModelLookup.create(new ObservableConnector(this.engine, onStarted, this, request, onFinished));
   }

   public final Object pauseFilter(Object request) {
      LensCoreContext engine = this.engine;
      UnitValue result = UnitValue.INSTANCE;
      // The clock is read only when listeners exist, so an unobserved call skips both reads. E.g.
      // a start at 100 ms and an end at 112 ms add a sample of 12.
      boolean empty = this.listeners.isEmpty();
      long startTime = !empty ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
      boolean released = engine.disposed;
      LensCoreManager runner = engine.manager;
      UnitValue applied;
      if (!released) {
         LensCoreHandle core = (LensCoreHandle) runner.handle.getValue();
         // A call from any thread other than the core's throws, with the core's thread id in the
         // message.
         if (core.threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException(StringBuilders.appendAndBuild(StringBuilders.startWith("Called on a thread with id ["), core.threadId, ']'));
         }

         LSCoreManagerWrapper coreManager = core.wrapper;
         LensCoreManager.attach(runner, coreManager);
         // The request must be a ValidLensId; its value selects the effect to pause.
         coreManager.setEffectPaused(((ValidLensId) request).value, true);
         applied = result;
      } else {
         applied = null;
      }

      // A disposed engine still returns unit, so callers get the same result whether or not the
      // pause happened.
      if (applied != null) {
         result = applied;
      }

      if (!empty) {
         long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - startTime;
         for (RunningStatistics listener : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
            listener.addSample(elapsed);
         }
      }

      return result;
   }

   @Override
   public final String toString() {
      return StringBuilders.appendAndBuild(new StringBuilder("Operation[name: DefaultFilterApplicator#pauseFilter, defaultValue: "), UnitValue.INSTANCE, ", trace: true]");
   }
}
