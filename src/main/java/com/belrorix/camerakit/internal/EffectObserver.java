/*
 * Enables a lens effect on the native core manager and times how long that takes. applyEffect
 * skips the work when the context is disposed, checks that the caller is on the thread that owns
 * the core handle, attaches the manager to its wrapper and enables the effect for the given lens
 * id. The elapsed milliseconds then go to every registered statistics collector. subscribe wraps
 * the same object in an OperationTask, and timeout builds a timing observable over the same
 * observers list.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class EffectObserver implements FilterApplicator {

    /**
     * Parent context.
     */
    public final LensCoreContext context;

    /**
     * Statistics collectors that receive each applyEffect duration; copy-on-write, so iterating in
     * applyEffect tolerates concurrent additions.
     */
    public final CopyOnWriteArrayList observers;

    /**
     * Clock.
     */
    public final Clock2 clock;

    /**
     * Parent session.
     */
    public final QualifiedSchedulers session;

    @Override
    public final Object apply(Object obj) {
        return applyEffect(obj);
    }

    public EffectObserver(LensCoreContext context) {
        this.context = context;
        observers = new CopyOnWriteArrayList();
        // Context is dereferenced again two lines down, so a null context fails with
        // NullPointerException here.
        context.getClass();
        clock = Clock2.INSTANCE;
        session = context.session;
    }

    @Override
    public final Observable timeout(long time, TimeUnit timeunit) {
        Preconditions2.checkNotNullParameter(timeunit, "timeUnit");
        return new OperationTimings(this.observers, time, timeunit);
    }

    @Override
    public final ModelLookup subscribe(Object obj, Supplier onstarted, Function12 onfinished) {
        Preconditions2.checkNotNull(onstarted, "onStarted");
        Preconditions2.checkNotNull(onfinished, "onFinished");
        ModelLookup modellookup;
        // A disposed context yields an immediately available Unit result and no task is created.
        if (context.disposed) {
            modellookup = ModelLookup.just(UnitValue.INSTANCE);
        } else {
            modellookup = ModelLookup.create(new OperationTask(context, onstarted, this, obj, onfinished, UnitValue.INSTANCE));
        }
        return modellookup;
    }

    public final Object applyEffect(Object obj) {
        long starttime;
        UnitValue unitvalue = UnitValue.INSTANCE;
        // Timing is skipped when no collectors are registered, so the clock is only read when a
        // sample will be used.
        boolean empty = observers.isEmpty();
        if (!empty) {
            starttime = clock.now(TimeUnit.MILLISECONDS);
        } else {
            starttime = 0L;
        }
        UnitValue unitvalue2;
        // When the context is disposed, no native call is made and the method still returns Unit.
        if (!context.disposed) {
            UnitValue unitvalue3;
            LensCoreManager lenscoremanager = context.manager;
            LensCoreHandle lenscorehandle = (LensCoreHandle) lenscoremanager.handle.getValue();
            // The core handle belongs to one thread; a call from any other thread throws
            // IllegalStateException whose message carries the owning thread's id.
            if (lenscorehandle.threadId != Thread.currentThread().getId()) {
                long l = lenscorehandle.threadId;
                throw new IllegalStateException(StringBuilders.appendAndBuild(StringBuilders.startWith("Called on a thread with id ["), l, ']'));
            }
            LSCoreManagerWrapper lscoremanagerwrapper = lenscorehandle.wrapper;
            LensCoreManager.attach(lenscoremanager, lscoremanagerwrapper);
            // obj must be a ValidLensId, otherwise ClassCastException; its value is the id whose
            // effect is switched on.
            lscoremanagerwrapper.setEffectEnabled(((ValidLensId) obj).value, true);
            unitvalue3 = UnitValue.INSTANCE;
            unitvalue2 = unitvalue3;
        } else {
            unitvalue2 = null;
        }
        if (unitvalue2 != null) {
            unitvalue = unitvalue2;
        }
        if (!empty) {
            // Example: readings of 1000 ms before and 1012 ms after give each collector a sample
            // of 12.
            long elapsedTime = clock.now(TimeUnit.MILLISECONDS) - starttime;
            CopyOnWriteArrayList observablelist = this.observers;
            Iterator iterator = observablelist.iterator();
            while (iterator.hasNext()) {
                RunningStatistics statistic = (RunningStatistics) iterator.next();
                statistic.addSample(elapsedTime);
            }
        }
        return unitvalue;
    }

    @Override
    public final String toString() {
        return StringAppender.appendTo(new StringBuilder(""), UnitValue.INSTANCE, ", trace: true]");
    }
}
