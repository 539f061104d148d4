/*
 * Pushes a map of per-lens effect shapes into the lens core and times each push for any registered
 * statistics. subscribe wraps the work in an OperationTask, or returns an immediate unit result
 * once the context is disposed. applyEffects does the work on the calling thread, which must be
 * the thread recorded in the core handle. timeout passes the same listener list to
 * OperationTimings, so both share one set of listeners.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class ApplyEffectsZonesOperation implements FilterApplicator {
  public final LensCoreContext context;
  /**
   * applyEffects reads each element as a RunningStatistics and adds one elapsed-time sample to it.
   * The copy-on-write list lets that loop run while other threads add or remove entries.
   */
  public final CopyOnWriteArrayList listeners;
  public final Clock2 clock;
  public final QualifiedSchedulers scheduler;

  @Override
  public Object apply(Object obj) {
    return this.applyEffects(obj);
  }

  public ApplyEffectsZonesOperation(LensCoreContext context) {
    this.context = context;
    this.listeners = new CopyOnWriteArrayList<>();
    this.clock = Clock2.DEFAULT;
    this.scheduler = context.session;
  }

  @Override
  public final Observable timeout(long delay, TimeUnit timeUnit) {
      Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
      return new OperationTimings(this.listeners, delay, timeUnit);
  }

  @Override
  public ModelLookup subscribe(Object input, Supplier onStarted, Function12 onFinished) {
    Preconditions2.checkNotNullParameter(onStarted, "onStarted");
    Preconditions2.checkNotNullParameter(onFinished, "onFinished");
    LensCoreContext context = this.context;
    ModelLookup lookup;
    // A disposed context builds no task; the caller gets the unit value at once.
    if (context.disposed) {
      lookup = ModelLookup.just(UnitValue.INSTANCE);
    } else {
      lookup = ModelLookup.create(new OperationTask(context, onStarted, this, input, onFinished, UnitValue.INSTANCE));
    }

    return lookup;
  }

  /**
   * Pushes zone shapes into the lens core. Input must be a Map from ValidLensId to float[]; an
   * empty map changes nothing.
   */
  public final Object applyEffects(Object input) {
    LensCoreContext context = this.context;
    UnitValue result = UnitValue.INSTANCE;
    boolean hasListeners = !this.listeners.isEmpty();
    // The clock is read only when there are listeners; otherwise startTime stays 0 and is never
    // used.
    long startTime = hasListeners ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;

    UnitValue applied;
    if (!context.disposed) {
      LensCoreManager manager = context.manager;
      LensCoreHandle handle = (LensCoreHandle) manager.handle.getValue();
      // The handle records the thread the core belongs to, and calls from any other thread fail.
      // For a recorded id of 7 the message reads "Called on a thread with id [7]".
      if (handle.threadId != Thread.currentThread().getId()) {
        throw new IllegalStateException(TextFormatUtils.appendLongWithChar(
                StringBuilders.startWith("Called on a thread with id ["), handle.threadId, ']'));
      }
      LSCoreManagerWrapper wrapper = handle.wrapper;
      // The manager is attached to the wrapper before any shape is set.
      LensCoreManager.attach(manager, wrapper);
      // Each entry makes one setEffectShape call, keyed by the id's raw value. Input that is not a
      // Map fails here with a ClassCastException.
      for (Map.Entry entry : (Set<Map.Entry>) ((Map) input).entrySet()) {
        ValidLensId key = (ValidLensId) entry.getKey();
        float[] shape = (float[]) entry.getValue();
        wrapper.setEffectShape(key.value, shape);
      }

      applied = UnitValue.INSTANCE;
    } else {
      // When the context is disposed, applied stays null and result keeps its unit default, so
      // both paths return UnitValue.INSTANCE.
      applied = null;
    }

    if (applied != null) {
      result = applied;
    }

    if (hasListeners) {
      // Time is still sampled after a disposed run. For example, a start of 1000 ms and an end of
      // 1004 ms gives each listener a sample of 4.
      long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - startTime;
      for (RunningStatistics statistics : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
        statistics.addSample(elapsed);
      }
    }

    return result;
  }

  @Override
  public String toString() {
    return StringAppender.appendTo(
            new StringBuilder("Operation[name: DefaultFilterApplicator#applyEffectsZones, defaultValue: "),
            UnitValue.INSTANCE, ", trace: true]");
  }
}
