/*
 * Resumes a paused lens effect on the lens core and can time each call. resume checks that the
 * caller is on the thread that owns the core handle, attaches the manager, then unpauses the
 * effect for the given ValidLensId; all of this is skipped once the host is disposed. When
 * listeners holds any RunningStatistics, the call's duration in milliseconds is added to each one.
 * timeout shares that list with an OperationTimings, and subscribe wraps the work in an
 * OperationTask unless the host is already disposed.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class ResumeFilterOperation implements FilterApplicator {
    public final Clock2 clock;
    public final QualifiedSchedulers executor;
    public final LensCoreContext host;
    /**
     * Copy-on-write, so iteration in resume works on a snapshot even if the list changes at the
     * same time.
     */
    public final CopyOnWriteArrayList listeners;

    public ResumeFilterOperation(LensCoreContext lensCoreContext) {
        this.host = lensCoreContext;
        this.listeners = new CopyOnWriteArrayList();
        // Throws a NullPointerException at once if no context is given.
        lensCoreContext.getClass();
        this.clock = Clock2.INSTANCE;
        this.executor = lensCoreContext.session;
    }

    @Override
    public final Object apply(Object obj) {
        return resume(obj);
    }

    @Override
    public final Observable timeout(long j, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, j, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object obj, Supplier supplier, Function12 function12) {
        Checks.checkNotNull(supplier, "onStarted");
        Checks.checkNotNull(function12, "onFinished");
        // A disposed host yields an immediate UnitValue without building a task.
        return this.host.disposed ? ModelLookup.just(UnitValue.INSTANCE) : ModelLookup.create(new OperationTask(this.host, supplier, this, obj, function12, UnitValue.INSTANCE));
    }

    @Override
    public final String toString() {
        UnitValue unitValue = UnitValue.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("Operation[name: DefaultFilterApplicator#resumeFilter, defaultValue: ");
        return StringAppender.appendTo(sb, unitValue, ", trace: true]");
    }

    /**
     * Resumes the effect for a ValidLensId and returns UnitValue.INSTANCE even when the host is
     * already disposed.
     */
    public final Object resume(Object obj) {
        LensCoreContext lensCoreContext = this.host;
        UnitValue provide = UnitValue.INSTANCE;
        // Emptiness is read once, so within one call timing is either skipped entirely or applied
        // entirely.
        boolean isEmpty = this.listeners.isEmpty();
        long startTime = !isEmpty ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        boolean disposed = lensCoreContext.disposed;
        LensCoreManager lensCoreManager = lensCoreContext.manager;
        UnitValue result;
        if (!disposed) {
            LensCoreHandle lensCoreHandle = (LensCoreHandle) lensCoreManager.handle.getValue();
            // The core may only be driven from its own thread; the exception message carries the
            // handle's thread id.
            if (lensCoreHandle.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException(TextFormatUtils.appendLongWithChar(StringBuilders.startWith("Called on a thread with id ["), lensCoreHandle.threadId, ']'));
            }
            LSCoreManagerWrapper lSCoreManagerWrapper = lensCoreHandle.wrapper;
            LensCoreManager.attach(lensCoreManager, lSCoreManagerWrapper);
            // obj must be a ValidLensId; passing false clears the paused flag, which resumes the
            // effect.
            lSCoreManagerWrapper.setEffectPaused(((ValidLensId) obj).value, false);
            result = provide;
        } else {
            result = null;
        }
        // When the host is disposed, result stays null, so UnitValue.INSTANCE is still returned.
        if (result != null) {
            provide = result;
        }
        if (!isEmpty) {
            // Example: a start of 1000 and an end of 1004 add a sample of 4 to each statistic;
            // calls on a disposed host are timed as well.
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - startTime;
            for (RunningStatistics runningStatistics : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
                runningStatistics.addSample(elapsed);
            }
        }
        return provide;
    }
}
