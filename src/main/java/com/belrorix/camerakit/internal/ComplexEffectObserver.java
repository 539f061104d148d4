/*
 * Exposes a query of the lens core's complex-effect state as a FilterApplicator and times each
 * query for registered statistics listeners. apply runs queryComplexEffect directly. subscribe
 * defers the same work through a SubscriberBinder unless the owning context is already disposed.
 * timeout returns an OperationTimings view over the shared listener list, which queryComplexEffect
 * feeds with elapsed milliseconds. Live queries must run on the thread recorded in the lens core
 * handle.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class ComplexEffectObserver implements FilterApplicator {
    public final LensCoreContext owner;
    /**
     * Copy-on-write list, so listeners registered through OperationTimings can be added while a
     * query iterates over them; each element is read as RunningStatistics.
     */
    public final CopyOnWriteArrayList listeners;
    public final Clock2 clock;
    public final QualifiedSchedulers lensCore;

    public ComplexEffectObserver(LensCoreContext lensCoreContext) {
        this.owner = lensCoreContext;
        this.listeners = new CopyOnWriteArrayList();
        lensCoreContext.getClass();
        this.clock = Clock2.DEFAULT;
        this.lensCore = lensCoreContext.session;
    }

    @Override
    public final ModelLookup subscribe(Object playbackModel, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNull(onStarted, "onStarted");
        Preconditions2.checkNotNull(onFinished, "onFinished");
        // A disposed context yields an immediate FALSE instead of going through the binder.
        if (this.owner.disposed) {
            return ModelLookup.just(Boolean.FALSE);
        }
        return ModelLookup.create(new SubscriberBinder(this.owner, onStarted, this, playbackModel, onFinished));
    }

    @Override
    public final Object apply(Object playbackModel) {
        return queryComplexEffect();
    }

    @Override
    public final Observable timeout(long timeout, TimeUnit unit) {
        Preconditions2.checkNotNullParameter(unit, "timeUnit");
        return new OperationTimings(this.listeners, timeout, unit);
    }

    public final Boolean queryComplexEffect() {
        LensCoreContext owner = this.owner;
        Boolean bool = Boolean.FALSE;
        CopyOnWriteArrayList listeners = this.listeners;
        boolean hasListeners = !listeners.isEmpty();
        // The clock is read only when a listener exists, so unobserved queries skip both
        // timestamps.
        long startTime = hasListeners ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        boolean disposed = owner.disposed;
        LensCoreManager lensCoreManager = owner.manager;
        // Stays null for a disposed context and is replaced with FALSE below, so a disposed
        // context reports no complex effect instead of null.
        Boolean bool2 = null;
        if (!disposed) {
            LensCoreHandle handle = (LensCoreHandle) lensCoreManager.handle.getValue();
            long id = Thread.currentThread().getId();
            // Native calls are bound to the handle's thread; any other caller gets an
            // IllegalStateException that names that thread id.
            if (handle.threadId != id) {
                throw new IllegalStateException(TextFormatUtils.appendLongWithChar(StringBuilders.startWith("Called on a thread with id ["), handle.threadId, ']'));
            }
            LSCoreManagerWrapper wrapper = handle.wrapper;
            LensCoreManager.attach(lensCoreManager, wrapper);
            bool2 = wrapper.hasComplexEffect();
        }
        Boolean bool3 = bool2;
        if (bool3 == null) {
            bool3 = bool;
        }
        if (hasListeners) {
            // Example: clock at 1000 ms before and 1004 ms after gives a 4 ms sample to every
            // listener.
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - startTime;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((RunningStatistics) it.next()).addSample(elapsed);
            }
        }
        return bool3;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Always renders "false, trace: false]", whatever the state.
        StringBuilder sb = new StringBuilder("");
        sb.append(Boolean.FALSE);
        sb.append(", trace: " + false + ']');
        return sb.toString();
    }
}
