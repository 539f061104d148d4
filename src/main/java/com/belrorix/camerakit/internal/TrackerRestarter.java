/*
 * Runs a tracking restart on the lens core as a traced operation whose default result is false.
 * subscribe wraps the work in an OperationTask unless the context is disposed, and restart, also
 * reached through apply, does the work directly. restart must run on the thread recorded in the
 * core handle, and it asks the core to restart tracking only while a complex effect is active.
 * When listeners are registered, each call's elapsed milliseconds go to every listener as a
 * RunningStatistics sample. timeout builds an OperationTimings over that same listener list.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class TrackerRestarter implements FilterApplicator {
    public final QualifiedSchedulers handle;
    public final LensCoreContext config;
    public final Clock2 clock;
    /**
     * Copy-on-write, so listeners may be added while restart iterates them; each element is cast
     * to RunningStatistics.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public TrackerRestarter(LensCoreContext config) {
        this.config = config;
        this.clock = Clock2.INSTANCE;
        this.handle = config.session;
    }

    @Override
    public final Observable timeout(long duration, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, duration, timeUnit);
    }

    @Override
    public ModelLookup subscribe(Object request, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNullParameter(onStarted, "onStarted");
        Preconditions2.checkNotNullParameter(onFinished, "onFinished");
        // A disposed context short-circuits to false without creating a task.
        return this.config.disposed
                ? ModelLookup.just(Boolean.FALSE)
                : ModelLookup.create(new OperationTask(this.config, onStarted, this, request, onFinished, Boolean.FALSE));
    }

    @Override
    public String toString() {
        return "Operation[name: DefaultTracker#restart, defaultValue: " + false + ", trace: " + true + "]";
    }

    public final Object restart(Object request) {
        LensCoreContext config = this.config;
        Boolean result = Boolean.FALSE;
        boolean noListeners = this.listeners.isEmpty();
        // The clock is read only when some listener will consume the timing.
        long startTime = !noListeners ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        boolean disabled = config.disposed;
        LensCoreManager manager = config.manager;
        Boolean restarted;
        if (!disabled) {
            LensCoreHandle handle = (LensCoreHandle) manager.handle.getValue();
            // A call from any other thread throws IllegalStateException naming the owning thread
            // id.
            if (handle.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException(StringBuilders.appendAndBuild(
                        StringBuilders.startWith("Called on a thread with id ["), handle.threadId, ']'));
            }
            LSCoreManagerWrapper wrapper = handle.wrapper;
            LensCoreManager.attach(manager, wrapper);
            AbstractKey restartRequest = (AbstractKey) request;
            boolean requested = false;
            if (wrapper.hasComplexEffect()) {
                LensLibraryLog.logger.log("DefaultTracker", "Requesting restart with: [" + restartRequest + "]");
                // A request that is not a PointKey still counts as requested even though no
                // restart call is made.
                if (restartRequest instanceof PointKey) {
                    PointKey point = (PointKey) restartRequest;
                    wrapper.restartTracking(point.x, point.y);
                }
                requested = true;
            }
            restarted = requested;
        } else {
            // null marks a disposed context and leaves the result at its default of false.
            restarted = null;
        }

        if (restarted != null) {
            result = restarted;
        }
        if (!noListeners) {
            // For example, a start of 1000 and an end of 1012 gives a 12 ms sample to each
            // listener.
            long runtimeMs = this.clock.now(TimeUnit.MILLISECONDS) - startTime;
            for (Object listener : this.listeners) {
                RunningStatistics statistics = (RunningStatistics) listener;
                statistics.addSample(runtimeMs);
            }
        }
        return result;
    }

    @Override
    public Object apply(Object request) {
        return this.restart(request);
    }

}
