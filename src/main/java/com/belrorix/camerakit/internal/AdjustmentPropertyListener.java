/*
 * Adjustment controller that passes each value change to a wrapped controller and then schedules a
 * delayed follow-up for that property. A concurrent map holds one PropertySubject per property.
 * Each new value puts a fresh one-second timer subscription in that subject's slot, and the
 * subscription ends in an ApplyValueAction that carries the value.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import imageeffects.EffectProcessor;

public final class AdjustmentPropertyListener implements EffectProcessor.Adjustment.AdjustmentController {

    public final EffectProcessor.Adjustment adjustment;
    public final EffectProcessor.Adjustment.AdjustmentController controller;
    public final Observable observable;
    public final DisplaySink displaySink;
    public final ObserverWrapper observerWrapper;
    public final LensesDependencies dependencies;
    public final SessionFactory sessionFactory;
    /**
     * Keyed by property; each value is created on first use and shared by all later calls for that
     * key.
     */
    public final ConcurrentHashMap subscriptions = new ConcurrentHashMap();

    public AdjustmentPropertyListener(EffectProcessor.Adjustment adjustment, EffectProcessor.Adjustment.AdjustmentController adjustmentController, Observable observable, DisplaySink displaySink, ObserverWrapper observerWrapper, LensesDependencies lensesDependencies, SessionFactory sessionFactory) {
        Preconditions2.checkNotNullParameter(adjustment, "adjustment");
        Preconditions2.checkNotNullParameter(adjustmentController, "controller");
        this.adjustment = adjustment;
        this.controller = adjustmentController;
        this.observable = observable;
        this.displaySink = displaySink;
        this.observerWrapper = observerWrapper;
        this.dependencies = lensesDependencies;
        this.sessionFactory = sessionFactory;
    }

    @Override
    public final void applyValue(AdjustmentProperty property, Float value) {
        Preconditions2.checkNotNullParameter(property, "property");
        Preconditions2.checkNotNullParameter(value, "value");
        // The wrapped controller gets the value at once; the timer below only adds the delayed
        // step.
        this.controller.applyValue(property, value);
        Object obj = this.subscriptions.get(property);
        if (obj == null) {
            PropertySubject created = new PropertySubject(EmptyQueueDisposable.INSTANCE);
            obj = created;
            this.sessionFactory.add(created);
            // If another thread stored a subject for this property first, putIfAbsent returns that
            // subject and it is used, so each key keeps a single subject.
            Object putIfAbsent = this.subscriptions.putIfAbsent(property, obj);
            if (putIfAbsent != null) {
                obj = putIfAbsent;
            }
        }
        PropertySubject propertySubject = (PropertySubject) obj;
        // The timer runs on dependencies.secondLayer with a 1000 ms delay. Setting it into
        // disposableRef leaves only the newest subscription in that slot, so rapid calls for one
        // property keep a single pending action there.
        Disposable subscription = new EventEmitterWrapper(new TimedObservable(Observable.timer(1000L, TimeUnit.MILLISECONDS, this.dependencies.secondLayer), new TimestampCalculator(this)), this.observerWrapper).subscribe(new ApplyValueAction(value, this, property), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        DisposableHelper.set(propertySubject.disposableRef, subscription);
    }
}
