/*
 * Runs one lens-core operation on the core's owning thread: it attaches the core manager, walks
 * the argument list and returns Boolean.TRUE. Every listener in the shared list receives the
 * elapsed milliseconds of each run, and timeout exposes those listeners through OperationTimings.
 * subscribe answers a ready TRUE once the owning context is disposed and otherwise hands the work
 * to a ResultSubscriber.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class ClearTexturesOperation implements FilterApplicator {
    public final Clock2 clock;
    /**
     * Statistics sinks that each get one timing sample per execute call; the copy-on-write list
     * lets them be iterated while others are added.
     */
    public final CopyOnWriteArrayList listeners;
    public final LensCoreContext owner;
    public final QualifiedSchedulers state;

    public ClearTexturesOperation(LensCoreContext lensCoreContext) {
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
        // After disposal nothing reaches the core, and callers still get the default TRUE.
        if (this.owner.disposed) {
            return ModelLookup.just(Boolean.TRUE);
        }
        return ModelLookup.create(new ResultSubscriber(this.owner, onStarted, this, obj, onFinished));
    }

    public final Object execute(Object obj) {
        LensCoreContext context = this.owner;
        Boolean result = Boolean.TRUE;
        // Emptiness is sampled once at the start: with no listeners no clock is read, and a
        // listener added mid-run gets no sample for that run.
        boolean isEmpty = this.listeners.isEmpty();
        long start = !isEmpty ? this.clock.now(TimeUnit.MILLISECONDS) : 0L;
        boolean disposed = context.disposed;
        LensCoreManager manager = context.manager;
        Boolean value;
        if (!disposed) {
            LensCoreHandle handle = (LensCoreHandle) manager.handle.getValue();
            // Must run on the thread recorded in the handle; any other thread gets an
            // IllegalStateException naming the expected thread id.
            if (handle.threadId != Thread.currentThread().getId()) {
                throw new IllegalStateException(TextFormatUtils.appendLongWithChar(StringBuilders.startWith("Called on a thread with id ["), handle.threadId, ']'));
            }
            LensCoreManager.attach(manager, handle.wrapper);
            Iterator iterator = ((List) obj).iterator();
            // Only an empty list gets past this check; the first element is null-checked through
            // getClass() before the exception is thrown.
            if (iterator.hasNext()) {
                // no element can be cast to the expected texture type
                iterator.next().getClass();
                throw new ClassCastException();
            }
            value = result;
        } else {
            value = null;
        }
        // A disposed context leaves the value null, so the result keeps its TRUE default in both
        // branches.
        if (value != null) {
            result = value;
        }
        if (!isEmpty) {
            // Example: a start of 1000 ms and an end of 1012 ms give every listener a 12 ms
            // sample.
            long elapsed = this.clock.now(TimeUnit.MILLISECONDS) - start;
            for (RunningStatistics statistics : (CopyOnWriteArrayList<RunningStatistics>) this.listeners) {
                statistics.addSample(elapsed);
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("Operation[name: ");
        s.append("DefaultExternalTextureProcessor#clearExternalTextures");
        s.append(", defaultValue: ");
        s.append(Boolean.TRUE);
        s.append(", trace: ");
        s.append(false);
        s.append(']');
        return s.toString();
    }
}
