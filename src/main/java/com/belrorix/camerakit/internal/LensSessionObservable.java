/*
 * Applies lens filter removals on the lens core's own thread and times each call for any
 * registered RunningStatistics. applyChanges does the work when the session is alive; subscribe
 * wraps a change in an OperationTask for deferred execution, and timeout exposes the shared
 * listener list through OperationTimings.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class LensSessionObservable implements FilterApplicator {

    public final LensCoreContext session;

    public final DefaultLensCore binder;

    /**
     * CopyOnWriteArrayList lets OperationTimings add or remove listeners while applyChanges
     * iterates over them.
     */
    public final CopyOnWriteArrayList<RunningStatistics> listeners = new CopyOnWriteArrayList<>();

    public final Clock2 clock;

    public final QualifiedSchedulers scheduler;

    @Override
    public final Object apply(Object obj) {
        return applyChanges(obj);
    }

    public LensSessionObservable(LensCoreContext lensCoreContext, DefaultLensCore defaultLensCore) {
        this.session = lensCoreContext;
        this.binder = defaultLensCore;
        this.clock = Clock2.INSTANCE;
        this.scheduler = lensCoreContext.session;
    }

    public final Set applyChanges(Object obj) {
        // The argument must be a Set of ValidLensId. Each id has its filter removed through the
        // binder, and the same set is returned. A disposed session returns an empty set without
        // touching the core, and a call from the wrong thread throws IllegalStateException before
        // any sample is recorded.
        Set set;
        LensCoreContext lensCoreContext = this.session;
        Set result = java.util.Collections.emptySet();
        boolean empty = this.listeners.isEmpty();
        // The clock is read only when listeners exist, so untimed calls do not pay for it.
        long j = !empty ? this.clock.now(TimeUnit.MILLISECONDS) : 0;
        if (!lensCoreContext.disposed) {
            LensCoreManager lensCoreManager = lensCoreContext.manager;
            LensCoreHandle lensCoreHandle = (LensCoreHandle) lensCoreManager.handle.getValue();
            // The core handle is bound to one thread, and native calls must come from that thread.
            if (lensCoreHandle.threadId == Thread.currentThread().getId()) {
                LSCoreManagerWrapper lSCoreManagerWrapper = lensCoreHandle.wrapper;
                LensCoreManager.attach(lensCoreManager, lSCoreManagerWrapper);
                set = (Set) obj;
                for (ValidLensId lensId : (Set<ValidLensId>) set) {
                    DefaultLensCore.removeFilter(this.binder, lSCoreManagerWrapper, lensId);
                }
            } else {
                throw new IllegalStateException(TextFormatUtils.appendLongWithChar(StringBuilders.startWith("Called on a thread with id ["), lensCoreHandle.threadId, ']'));
            }
        } else {
            set = null;
        }
        if (set != null) {
            result = set;
        }
        if (!empty) {
            // Each listener gets the same elapsed milliseconds, even when the session was disposed
            // and nothing ran.
            long a = this.clock.now(TimeUnit.MILLISECONDS) - j;
            for (RunningStatistics statistics : this.listeners) {
                statistics.addSample(a);
            }
        }
        return result;
    }

    @Override
    public final Observable timeout(long j, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, j, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object obj, Supplier supplier, Function12 function12) {
        Preconditions2.checkParameter(supplier, "onStarted");
        Preconditions2.checkParameter(function12, "onFinished");
        // A disposed session completes at once with an empty set, and onStarted and onFinished are
        // never called.
        if (this.session.disposed) {
            return ModelLookup.just(java.util.Collections.emptySet());
        }
        return ModelLookup.create(new OperationTask(this.session, supplier, this, obj, function12, java.util.Collections.emptySet()));
    }

    @Override
    public final String toString() {
        return "" + java.util.Collections.emptySet() + ", trace: true]";
    }
}
