/*
 * Answers whether face tracking is active in the lens core and can time each query. The apply and
 * isFaceTrackingActive methods read the answer synchronously on the handle's own thread. They fall
 * back to FALSE when the core is disposed or the wrapper returns null. The subscribe method wraps
 * the work in a DefaultTrackerSubscribeTask, unless the core is disposed. The timeout method hands
 * the listeners list to a new OperationTimings. Each query adds its elapsed milliseconds to every
 * RunningStatistics in that list.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;
import com.dalmenix.sdk.domain.TrackingRequirement;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class DefaultTracker implements FilterApplicator {
    public final Clock2 clock;
    /**
     * A copy-on-write list, so the loop in isFaceTrackingActive iterates a stable snapshot while
     * listeners are added or removed from other threads. Its elements are read back as
     * RunningStatistics.
     */
    public final CopyOnWriteArrayList listeners;
    public final LensCoreContext core;
    public final QualifiedSchedulers dispatcher;

    @Override
    public final Observable timeout(long time, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, time, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object input, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNullParameter(onStarted, "onStarted");
        Preconditions2.checkNotNullParameter(onFinished, "onFinished");
        // A disposed core short-circuits to an immediate FALSE, and no task is created.
        return this.core.disposed ? ModelLookup.just(Boolean.FALSE) : ModelLookup.create(new DefaultTrackerSubscribeTask(this.core, onStarted, this, input, onFinished));
    }

    @Override
    public final Object apply(Object input) {
        return this.isFaceTrackingActive(input);
    }

    public DefaultTracker(LensCoreContext core) {
        this.core = core;
        this.listeners = new CopyOnWriteArrayList<>();
        this.clock = Clock2.INSTANCE;
        this.dispatcher = core.session;
    }

    public final Object isFaceTrackingActive(Object input) {
        LensCoreContext core = this.core;
        Boolean trackingState = Boolean.FALSE;
        // Timing is skipped when no listener is registered, so the clock is read only when a
        // sample has somewhere to go.
        boolean measureTimes = !this.listeners.isEmpty();
        long start = measureTimes ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        boolean disabled = core.disposed;
        LensCoreManager coreManager = core.manager;
        Boolean faceTrackState;
        if (!disabled) {
            LensCoreHandle handle = (LensCoreHandle) coreManager.handle.getValue();
            // The wrapper may be used only from the thread recorded in the handle. Any other
            // caller gets an IllegalStateException before the wrapper is touched, and no timing
            // sample is recorded.
            if (handle.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException("Called on a thread with id [" + handle.threadId + ']');
            }
            LSCoreManagerWrapper wrapper = handle.wrapper;
            LensCoreManager.attach(coreManager, wrapper);
            faceTrackState = wrapper.isActiveTracking(TrackingRequirement.Face);
        } else {
            faceTrackState = null;
        }

        // A null answer, whether from a disposed core or from the wrapper, leaves the default
        // FALSE in place.
        if (faceTrackState != null) {
            trackingState = faceTrackState;
        }

        if (measureTimes) {
            // Example: a start reading of 1000 ms and an end reading of 1012 ms give a sample of
            // 12, which is added to each listener.
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - start;
            for (RunningStatistics statistics : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
                statistics.addSample(elapsed);
            }
        }

        return trackingState;
    }

    @Override
    public final String toString() {
        return "Operation[name: DefaultTracker#isFaceTrackingActive, defaultValue: " + Boolean.FALSE + ", trace: false]";
    }
}
