/*
 * Suspends effect updates for a lens id on the LensCore wrapper bound to the current thread and
 * times each call for registered statistics listeners. subscribe hands the work to a
 * ProcessingSubscriptionHandler, passing this object, whose apply runs suspendUpdates. When the
 * context is already disposed, subscribe yields the unit value at once. timeout passes the same
 * listener list to OperationTimings.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class SuspendFilterUpdatesOperation implements FilterApplicator {

    public final QualifiedSchedulers scheduler;
    public final LensCoreContext config;
    /**
     * Holds the listeners that receive elapsed milliseconds. Being copy-on-write, it can be
     * changed while a call is iterating over it.
     */
    public final CopyOnWriteArrayList originator;

    public final Clock2 clock;

    public SuspendFilterUpdatesOperation(LensCoreContext config) {
        this.config = config;
        originator = new CopyOnWriteArrayList();
        this.clock = Clock2.DEFAULT;
        scheduler = config.session;
    }

    @Override
    public final Observable timeout(long timeout, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        return new OperationTimings(this.originator, timeout, timeUnit);
    }

    @Override
    public final ModelLookup subscribe(Object filterInput, Supplier onStarted, Function12 onFinished) {
        Preconditions2.checkNotNull(onStarted, "onStarted");
        Preconditions2.checkNotNull(onFinished, "onFinished");
        return config.disposed ? ModelLookup.just(UnitValue.INSTANCE)
                : ModelLookup.create(
                        new ProcessingSubscriptionHandler(
                                config,
                                onStarted,
                                this,
                                filterInput,
                                onFinished));
    }

    public final Object suspendUpdates(final Object filterInput) {
        // Emptiness is checked once up front, so the clock is read only when someone is listening.
        // A listener added during the call gets no sample from it.
        boolean empty = originator.isEmpty();
        long start = !empty ? clock.now(TimeUnit.MILLISECONDS) : 0L;
        // A disposed context skips the wrapper call but still returns the unit value.
        if (!config.disposed) {
            LensCoreHandle bound = (LensCoreHandle) config.manager.handle.getValue();
            // The wrapper may only be used on the thread it is bound to.
            if (bound.threadId != Thread.currentThread().getId()) {
                // Throws when the current thread is not the bound one, and the message includes
                // the bound thread id.
                throw new IllegalStateException(StringBuilders.appendAndBuild(
                        StringBuilders.startWith("Called on a thread with id ["), bound.threadId, ']'));
            }
            LSCoreManagerWrapper wrapper = bound.wrapper;
            LensCoreManager.attach(config.manager, wrapper);
            // filterInput must be a ValidLensId; any other type throws ClassCastException.
            wrapper.suspendEffectUpdates(((ValidLensId) filterInput).value);
        }
        // Listeners are told how long the call took.
        if (!empty) {
            // For example, a start of 1000 and an end of 1012 give every listener a 12 ms sample.
            long elapsed = clock.now(TimeUnit.MILLISECONDS) - start;
            for (RunningStatistics listener : (CopyOnWriteArrayList<RunningStatistics>) originator) {
                listener.addSample(elapsed);
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object apply(Object t) {
        return suspendUpdates(t);
    }

    @Override
    public final String toString() {
        // Builds the fixed description of this operation, with the unit value as its default.
        return StringAppender.appendTo(
            new StringBuilder("Operation[name: DefaultFilterApplicator#suspendFilterUpdates, defaultValue: "),
            UnitValue.INSTANCE,
            ", trace: true]"
        );
    }
}
