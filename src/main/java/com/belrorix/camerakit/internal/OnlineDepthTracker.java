/*
 * Operation that sets the lens core's preference for an online depth provider, with optional
 * timing. apply runs executeOperation, which, unless the owning context is disposed, checks that
 * the caller is on the lens core's thread, attaches the manager to its wrapper, and passes the
 * Boolean argument to setPreferOnlineDepthProvider. The listeners list is shared with each
 * OperationTimings that timeout creates, and every entry receives the elapsed milliseconds of each
 * run. subscribe returns an immediate unit result for a disposed owner, and otherwise a
 * ModelLookup built from a ValueChangeListener carrying the start and finish callbacks.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class OnlineDepthTracker implements FilterApplicator {

    public final LensCoreContext owner;
    /**
     * Copy-on-write list, so a run iterates over a snapshot and entries can be added at the same
     * time without locking.
     */
    public final CopyOnWriteArrayList listeners;
    public final Clock2 clock;
    public final QualifiedSchedulers session;

    public OnlineDepthTracker(LensCoreContext owner) {
        this.owner = owner;
        this.listeners = new CopyOnWriteArrayList<>();
        // Throws NullPointerException at once if owner is null.
        owner.getClass();
        this.clock = Clock2.SYSTEM;
        this.session = owner.session;
    }

    @Override
    public final Object apply(Object boolValue) {
        return executeOperation(boolValue);
    }

    @Override
    public final Observable timeout(long timeout, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, timeout, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object initArgument, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkParameterIsNotNull(onStarted, "onStarted");
        Preconditions2.checkParameterIsNotNull(onFinished, "onFinished");

        return owner.disposed ? ModelLookup.just(UnitValue.INSTANCE) : ModelLookup.create(new ValueChangeListener(owner, onStarted, this, initArgument, onFinished));
    }

    public final Object executeOperation(Object initArgument) {

        LensCoreContext lensCoreContext = owner;
        UnitValue result = UnitValue.INSTANCE;

        // The clock is read only when there are listeners, so runs without listeners skip both
        // timestamps. The emptiness checked here is reused at the end, even if the list changes
        // during the run.
        boolean isEmpty = this.listeners.isEmpty();

        long timeNow = 0L;
        if (!isEmpty) {
            timeNow = clock.now(TimeUnit.MILLISECONDS);
        }

        boolean released = lensCoreContext.disposed;
        final LensCoreManager lensCoreManager = lensCoreContext.manager;

        UnitValue operationResult;
        if (!released) {

            LensCoreHandle lensCoreHandle = (LensCoreHandle) lensCoreManager.handle.getValue();
            // The wrapper may only be used from the thread id recorded in the handle. Any other
            // caller gets an IllegalStateException naming that id.
            if (lensCoreHandle.threadId != Thread.currentThread().getId()) {

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Called on a thread with id [");
                stringBuilder.append(lensCoreHandle.threadId);
                stringBuilder.append(']');

                throw new IllegalStateException(stringBuilder.toString());
            }

            LSCoreManagerWrapper lSCoreManagerWrapper = lensCoreHandle.wrapper;
            LensCoreManager.attach(lensCoreManager, lSCoreManagerWrapper);
            // The argument must be a Boolean; any other type fails the cast.
            lSCoreManagerWrapper.setPreferOnlineDepthProvider((Boolean) initArgument);

            operationResult = result;
        } else {
            operationResult = null;
        }

        // A disposed context skips the native call. The method still returns UnitValue.INSTANCE,
        // because a null here leaves the default result in place.
        if (operationResult != null) {
            result = operationResult;
        }

        if (!isEmpty) {

            // Every listener gets the same elapsed time. For example, a start of 1000 and an end
            // of 1012 give each listener a sample of 12.
            long timeDiff = clock.now(TimeUnit.MILLISECONDS) - timeNow;
            for (Object obj : listeners) {
                ((RunningStatistics) obj).addSample(timeDiff);
            }
        }

        return result;
    }

    /**
     * Describes the operation with a fixed name, the unit default value and tracing turned off.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Operation[name: DefaultTracker#setPrefereOnlineDepth, defaultValue: ");
        stringBuilder.append(UnitValue.INSTANCE);
        stringBuilder.append(", trace: false]");
        return stringBuilder.toString();
    }
}
