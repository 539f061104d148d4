/*
 * Removes an applied filter by lens id through the lens core, optionally timing each run. apply
 * calls perform directly. subscribe wraps the work in an OperationTask unless the core is already
 * disposed, in which case it yields UnitValue at once. perform does nothing on a disposed core;
 * otherwise it checks the calling thread, attaches the native core manager and removes the filter.
 * timeout hands the shared listener list to an OperationTimings, and every listener in that list
 * receives the elapsed milliseconds of each perform call.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class RemoveFilterByIdOperation implements FilterApplicator {
    public final Clock2 clock;
    public final DefaultLensCore filterRemover;
    public final QualifiedSchedulers lensSession;
    public final LensCoreContext lensCore;
    public final CopyOnWriteArrayList<RunningStatistics> listeners;

    public RemoveFilterByIdOperation(LensCoreContext autoCloseLensCore, DefaultLensCore defaultLensCore) {
        this.lensCore = autoCloseLensCore;
        this.filterRemover = defaultLensCore;
        this.listeners = new CopyOnWriteArrayList<>();
        // getClass serves as a null check, so a null core fails during construction.
        this.lensCore.getClass();
        this.clock = Clock2.INSTANCE;
        this.lensSession = autoCloseLensCore.session;
    }

    @Override
    public final Object apply(Object input) {
        return perform(input);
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
        // A disposed core short-circuits to UnitValue without creating a task.
        return this.lensCore.disposed
                ? ModelLookup.just(UnitValue.INSTANCE)
                : ModelLookup.create(new OperationTask(this.lensCore, onStarted, this, input, onFinished, UnitValue.INSTANCE));
    }

    public final UnitValue perform(Object input) {
        LensCoreContext lensCore = this.lensCore;
        UnitValue result = UnitValue.INSTANCE;
        // Timing is skipped entirely when no listener is registered, so the clock is read only
        // when a sample will be recorded.
        boolean empty = this.listeners.isEmpty();
        long start = !empty ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        // A disposed core turns perform into a no-op that still returns UnitValue.
        boolean released = lensCore.disposed;
        LensCoreManager threadHolder = lensCore.manager;
        UnitValue applied;
        if (!released) {
            LensCoreHandle value = (LensCoreHandle) threadHolder.handle.getValue();
            // The core may only be touched from the thread it was created on.
            if (value.threadId != Thread.currentThread().getId()) {
                // The message reports the handle's owning thread id, not the caller's.
                throw new IllegalStateException(StringBuilders.appendAndBuild(StringBuilders.startWith("Called on a thread with id ["), value.threadId, ']'));
            }
            LSCoreManagerWrapper coreManager = value.wrapper;
            LensCoreManager.attach(threadHolder, coreManager);
            // The input must be a ValidLensId; anything else throws ClassCastException.
            ValidLensId request = (ValidLensId) input;
            DefaultLensCore.removeFilter(this.filterRemover, coreManager, request);
            applied = result;
        } else {
            applied = null;
        }
        // applied is null only when the core is disposed, and result is UnitValue on both paths.
        if (applied != null) {
            result = applied;
        }
        if (!empty) {
            // For example, a start of 1000 ms and an end of 1012 ms add a sample of 12 to every
            // listener.
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - start;
            // CopyOnWriteArrayList iterates over a snapshot, so a listener added during this loop
            // receives no sample for this run.
            for (RunningStatistics statistics : this.listeners) {
                statistics.addSample(elapsed);
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // Names the operation with its default value UnitValue and trace enabled.
        return StringBuilders.appendAndBuild(new StringBuilder("Operation[name: DefaultFilterApplicator#removeAppliedFilterById, defaultValue: "),
                UnitValue.INSTANCE, ", trace: true]");
    }
}
