/*
 * Runs one lens-core query on the core's owning thread: it attaches the core manager and asks its
 * wrapper for an estimated memory usage, either for one lens or overall. Every listener in the
 * shared list gets the elapsed milliseconds of each run, and timeout wraps them in
 * OperationTimings. If the owning context is disposed, subscribe answers a ready 0 and execute
 * returns 0 without touching the core; otherwise subscribe hands the work to an
 * ObserverSubscriber.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class MemoryUsageOperation implements FilterApplicator {
    public final Clock2 clock;
    public final CopyOnWriteArrayList listeners;
    public final LensCoreContext owner;
    public final QualifiedSchedulers state;

    public MemoryUsageOperation(LensCoreContext lensCoreContext) {
        this.owner = lensCoreContext;
        this.listeners = new CopyOnWriteArrayList<>();
        lensCoreContext.getClass();
        this.clock = Clock2.DEFAULT;
        this.state = lensCoreContext.session;
    }

    @Override
    public final Object apply(Object obj) {
        return execute(obj);
    }

    @Override
    public final Observable timeout(long j, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.listeners, j, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object obj, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNullParameter(onStarted, "onStarted");
        Preconditions2.checkNotNullParameter(onFinished, "onFinished");
        if (this.owner.disposed) {
            return ModelLookup.just(Integer.valueOf(0));
        }
        return ModelLookup.create(new ObserverSubscriber(this.owner, onStarted, this, obj, onFinished));
    }

    public final Object execute(Object obj) {
        LensCoreContext context = this.owner;
        Object result = 0;
        // Sampled once at the start: with no listeners no clock is read, and listeners added
        // mid-run miss this run's sample.
        boolean isEmpty = this.listeners.isEmpty();
        long start = !isEmpty ? this.clock.read(TimeUnit.MILLISECONDS) : 0L;
        boolean disposed = context.disposed;
        LensCoreManager manager = context.manager;
        ValidLensId lensId = null;
        Object value = null;
        if (!disposed) {
            LensCoreHandle handle = (LensCoreHandle) manager.handle.getValue();
            // A call from any thread other than the handle's fails with an IllegalStateException
            // naming the expected id.
            if (handle.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException(TextFormatUtils.appendLongWithChar(StringBuilders.startWith("Called on a thread with id ["), handle.threadId, ']'));
            }
            LSCoreManagerWrapper wrapper = handle.wrapper;
            // The manager is attached to the wrapper before the estimate is requested from that
            // same wrapper.
            LensCoreManager.attach(manager, wrapper);
            LensIdHolder lensIdHolder = (LensIdHolder) obj;
            // A ValidLensId asks for that lens's estimate. Any other holder asks for the overall
            // estimate.
            if (lensIdHolder instanceof ValidLensId) {
                lensId = (ValidLensId) lensIdHolder;
                value = lensId;
            }
            value = value != null ? wrapper.getMemoryUsageEstimationFor(lensId.value) : wrapper.getMemoryUsageEstimation();
        }
        // A null estimate, like a disposed context, leaves the default of 0 as the result.
        if (value != null) {
            result = value;
        }
        if (!isEmpty) {
            // Example: readings of 200 ms and 203 ms give every listener a 3 ms sample.
            long elapsed = this.clock.read(TimeUnit.MILLISECONDS) - start;
            for (RunningStatistics statistics : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
                statistics.addSample(elapsed);
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("Operation[name: ");
        s.append("DefaultMemoryMonitor#estimatedMemoryUsage");
        s.append(", defaultValue: ");
        s.append(Integer.valueOf(0));
        s.append(", trace: ");
        s.append(true);
        s.append(']');
        return s.toString();
    }
}
