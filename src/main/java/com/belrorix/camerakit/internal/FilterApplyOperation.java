/*
 * apply runs applyFilter directly, and subscribe hands this operation to an OperationTask. timeout
 * shares the listeners list with OperationTimings, and applyFilter adds its samples to that list.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * Applies a lens in the core on the core's owning thread: its input pairs the apply request with the
 * opened lens resource; reports elapsed milliseconds to every listener.
 */
public final class FilterApplyOperation implements FilterApplicator {
    public final Clock2 clock;
    public final DefaultLensCore filterApplicator;
    public final LensCoreContext lensCore;
    /**
     * Copy-on-write, so applyFilter's loop walks a snapshot and listeners changing during a run
     * don't disturb it.
     */
    public final CopyOnWriteArrayList<RunningStatistics> listeners;

    public FilterApplyOperation(LensCoreContext lensCore, DefaultLensCore filterApplicator) {
        this.lensCore = lensCore;
        this.filterApplicator = filterApplicator;
        this.listeners = new CopyOnWriteArrayList<>();
        // Throws NullPointerException here when lensCore is null, before any call can use it.
        this.lensCore.getClass();
        this.clock = Clock2.INSTANCE;
    }

    @Override
    public final Object apply(Object input) {
        return applyFilter(input);
    }

    @Override
    public final Observable timeout(long duration, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, duration, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object input, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNull(onStarted, "onStarted");
        Preconditions2.checkNotNull(onFinished, "onFinished");
        // A disposed core gets no task; the result is UnitValue at once.
        return this.lensCore.disposed
                ? ModelLookup.just(UnitValue.INSTANCE)
                : ModelLookup.create(new OperationTask(this.lensCore, onStarted, this, input, onFinished, UnitValue.INSTANCE));
    }

    public final UnitValue applyFilter(Object input) {
        LensCoreContext lensCore = this.lensCore;
        boolean empty = this.listeners.isEmpty();
        // The clock is read only when someone listens. The empty check is taken once, so a
        // listener added during the run gets no sample from it.
        long start = !empty ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        if (!lensCore.disposed) {
            LensCoreManager threadHolder = lensCore.manager;
            LensCoreHandle value = (LensCoreHandle) threadHolder.handle.getValue();
            // The core's handle records its owning thread; a call from any other thread throws,
            // with the owner's id in the message.
            if (value.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException(StringBuilders.appendAndBuild(StringBuilders.startWith("Called on a thread with id ["), value.threadId, ']'));
            }
            LSCoreManagerWrapper coreManager = value.wrapper;
            LensCoreManager.attach(threadHolder, coreManager);
            // The input must be a Pair of ModelState and LensResource; anything else fails with
            // ClassCastException.
            Pair requestAndResource = (Pair) input;
            LensResource resource = (LensResource) requestAndResource.getSecond();
            DefaultLensCoreFactory.applyFilter((ModelState) requestAndResource.getFirst(), this.filterApplicator, resource, coreManager, resource.path);
        }
        // Samples are added even when a disposed core skipped the work; e.g. a start at 1000 and
        // an end at 1035 give every listener 35.
        if (!empty) {
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - start;
            for (RunningStatistics statistics : this.listeners) {
                statistics.addSample(elapsed);
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Operation[name: DefaultFilterApplicator#applyFilter, defaultValue: "),
                UnitValue.INSTANCE, ", trace: true]");
    }
}
