/*
 * Runs the core's cacheTrackingDataByTimestamp with a Boolean argument and reports how long each
 * call took. trackCacheOperation enforces that the bound core is used from its own thread. It
 * skips the native call once the context is disposed and always returns the unit value. When
 * listeners are present, the elapsed milliseconds of each call are added to every one of them.
 * subscribe and timeout build helper objects over the same core and listener list.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class LensTracker implements FilterApplicator {
    public final LensCoreContext lensCore;
    /**
     * Read as RunningStatistics when samples are recorded; copy-on-write lets the list change
     * while a loop over it runs.
     */
    public final CopyOnWriteArrayList listeners;
    public final QualifiedSchedulers session;
    public final Clock2 clock;

    @Override // com.belrorix.camerakit.internal.FilterApplicator
    public final Object apply(Object obj) {
        return trackCacheOperation(obj);
    }

    public LensTracker(LensCoreContext lensCoreContext) {
        this.lensCore = lensCoreContext;
        this.listeners = new CopyOnWriteArrayList();
        lensCoreContext.getClass();
        this.clock = Clock2.DEFAULT;
        this.session = lensCoreContext.session;
    }

    @Override
    public final Observable timeout(long j, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        // The returned object is given this tracker's own listener list.
        return new OperationTimings(this.listeners, j, timeUnit);
    }

    @Override // com.belrorix.camerakit.internal.FilterApplicator
    public final ModelLookup subscribe(Object obj, Supplier supplier, Function12 function12) {
        Preconditions2.checkNotNull(supplier, "onStarted");
        Preconditions2.checkNotNull(function12, "onFinished");
        // A disposed core gets an immediate unit result, and no subscribe task is created for it.
        return this.lensCore.disposed ? ModelLookup.just(UnitValue.INSTANCE) : ModelLookup.create(new LensTrackerSubscribeTask(this.lensCore, supplier, this, obj, function12));
    }

    public final Object trackCacheOperation(Object obj) {
        LensCoreContext lensCoreContext = this.lensCore;
        UnitValue unitValue = UnitValue.INSTANCE;
        boolean isEmpty = this.listeners.isEmpty();
        // The clock is read only when some listener will receive the sample; otherwise start stays
        // 0 and is never used.
        long start = !isEmpty ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        boolean isReleased = lensCoreContext.disposed;
        LensCoreManager lensCoreHolder = lensCoreContext.manager;
        UnitValue outcome;
        if (!isReleased) {
            LensCoreHandle binding = (LensCoreHandle) lensCoreHolder.handle.getValue();
            // The core may only be used from the thread it was bound to.
            if (binding.threadId != Thread.currentThread().getId()) {
                // For example, a core bound to thread 12 but called from thread 7 throws with the
                // message "Called on a thread with id [12]".
                throw new IllegalStateException(StringBuilders.appendAndBuild(StringBuilders.startWith("Called on a thread with id ["), binding.threadId, ']'));
            }
            LSCoreManagerWrapper wrapper = binding.wrapper;
            LensCoreManager.attach(lensCoreHolder, wrapper);
            // The argument is cast to Boolean, so a value of any other type throws
            // ClassCastException.
            wrapper.cacheTrackingDataByTimestamp((Boolean) obj);
            outcome = unitValue;
        } else {
            outcome = null;
        }
        // outcome is null only when the core is disposed, so both paths return the unit value.
        if (outcome != null) {
            unitValue = outcome;
        }
        if (!isEmpty) {
            // For example, a start of 1000 and an end of 1004 add a sample of 4 to each listener.
            // A disposed core is timed as well, but the thread-check exception skips recording.
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - start;
            for (RunningStatistics runningStatistics : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
                runningStatistics.addSample(elapsed);
            }
        }
        return unitValue;
    }

    @Override
    public final String toString() {
        // Returns a fixed descriptor that does not depend on any state.
        return StringBuilders.appendAndBuild(new StringBuilder("Operation[name: DefaultTracker#cacheTrackingDataByTimestamp, defaultValue: "),
                UnitValue.INSTANCE, ", trace: false]");
    }
}
