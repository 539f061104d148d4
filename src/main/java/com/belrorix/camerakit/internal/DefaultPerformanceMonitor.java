/*
 * Reads per-effect statistics from a native core and returns them as FilterStatistic2 items,
 * timing each read for any registered RunningStatistics listeners. collectStatistics does the work
 * and apply forwards to it. subscribe wraps the same context in an OperationTask, and timeout
 * builds an OperationTimings over the shared listener list. A disposed context yields an empty
 * list on both paths.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;
import com.dalmenix.sdk.domain.EffectStatistics;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class DefaultPerformanceMonitor implements FilterApplicator {
    public final LensCoreContext context;
    /**
     * Shared with each OperationTimings that timeout builds; iteration works on a snapshot, so
     * changes made during a read do not disturb it.
     */
    public final CopyOnWriteArrayList listeners;
    public final Clock2 clock;
    public final QualifiedSchedulers session;

    @Override
    public final Object apply(Object obj) {
        return collectStatistics(obj);
    }

    public DefaultPerformanceMonitor(LensCoreContext lensCoreContext) {
        this.context = lensCoreContext;
        this.listeners = new CopyOnWriteArrayList<>();
        this.clock = Clock2.DEFAULT;
        this.session = lensCoreContext.session;
    }

    @Override
    public final Observable timeout(long interval, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, interval, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object input, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkParameterNotNull(onStarted, "onStarted");
        Preconditions2.checkParameterNotNull(onFinished, "onFinished");
        // Once the context is disposed, no task is dispatched and the lookup resolves to
        // java.util.Collections.emptyList() at once.
        return this.context.disposed ? ModelLookup.just(java.util.Collections.emptyList()) : ModelLookup.create(new OperationTask(this.context, onStarted, this, input, onFinished, java.util.Collections.emptyList()));
    }

    public final Object collectStatistics(Object obj) {
        LensCoreContext lensCoreContext = this.context;
        Object result = java.util.Collections.emptyList();
        boolean isEmpty = this.listeners.isEmpty();
        // The clock is read only when there is a listener to report to; otherwise start stays 0
        // and no elapsed time is computed.
        long start = !isEmpty ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        boolean disposed = lensCoreContext.disposed;
        LensCoreManager lensCoreManager = lensCoreContext.manager;
        ArrayList list;
        // A disposed context skips the native query, leaving the result as java.util.Collections.emptyList().
        if (!disposed) {
            LensCoreHandle handle = (LensCoreHandle) lensCoreManager.handle.getValue();
            // The native core may only be queried from the thread that owns it.
            if (handle.threadId != Thread.currentThread().getId()) {
                String message = StringBuilders.appendAndBuild(StringBuilders.startWith("Called on a thread with id ["), handle.threadId, ']');
                throw new IllegalStateException(message);
            }
            LSCoreManagerWrapper wrapper = handle.wrapper;
            LensCoreManager.attach(lensCoreManager, wrapper);
                        EffectStatistics[] effects = wrapper.getEffectStatistics();
            Preconditions2.checkExpressionNotNull(effects, "effectStatistics");
            // Presized to the number of effects; a null id or null metrics on any entry fails the
            // whole read.
            list = new ArrayList<>(effects.length);
            for (EffectStatistics effectStatistics : effects) {
                String effectId = effectStatistics.effectId;
                Preconditions2.checkExpressionNotNull(effectId, "statistic.effectId");
                ValidLensId lensId = new ValidLensId(effectId);
                byte[] nativeMetrics = effectStatistics.nativeMetrics;
                Preconditions2.checkExpressionNotNull(nativeMetrics, "statistic.nativeMetrics");
                list.add(new FilterStatistic2(lensId, nativeMetrics));
            }
        } else {
            list = null;
        }
        // list is null only when the context was disposed, and in that case the empty default is
        // returned.
        if (list != null) {
            result = list;
        }
        if (!isEmpty) {
            // Example: a start of 1000 ms and an end of 1012 ms add a sample of 12 to each
            // listener. The sample is recorded even when the context was disposed and no query
            // ran.
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - start;
            // Each listener must be a RunningStatistics, or the cast fails.
            for (RunningStatistics statistics : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
                statistics.addSample(elapsed);
            }
        }
        return result;
    }

    /**
     * Fixed text that does not reflect the current listeners or context.
     */
    public final String toString() {
        return "Operation[name: DefaultPerformanceMonitor.filterStatistic, defaultValue: " + java.util.Collections.emptyList() + ", trace: false]";
    }
}
