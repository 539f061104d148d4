/*
 * Builds a swipe handling pipeline. getSubscriber composes the swipe observable with a
 * LensCoreEventsTransformer that shares a new PublishSubject, filters it through SwipeFilter,
 * observes on the fourth layer scheduler of rxConfig, and passes items to a StreakEventConsumer.
 * The returned disposable wraps a SwipeSubscriber over the subject and a DelayedDisposable around
 * that subscription, using the second layer scheduler and a fixed minimum duration of 100
 * milliseconds. getObservable exposes this same object through CompletableHelper.toObservable.
 */
package com.belrorix.camerakit.internal;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class SwipeDurationSource implements ObservableProvider {
    public final Observable upstream;
    public final CallFactory scheduler;
    public final Observable retrySource;
    public final Observable timeoutSource;
    public final DisplaySink hedgingPolicy;
    public final LensesDependencies rxConfig;
    public final Observable throttleSource;
    public final SharedPreferences preferences;
    public final Clock2 initialState;
    public final SystemClock2 swipeState;
    public final Gmt8CalendarSupplier backoff;
    public final long minSwipeDuration;
    public final TimeUnit minSwipeDurationUnit;

    public SwipeDurationSource(Observable swipeGestures, CallFactory lensesPresentationEvents, Observable lensLoadingEvents, Observable shakingEvents, DisplaySink cameraTiltEvents, LensesDependencies orientation, Observable cameraState, SharedPreferences sharedPreferences) {
        Clock2 clock = Clock2.INSTANCE;
        SystemClock2 systemClock = SystemClock2.INSTANCE;
        Gmt8CalendarSupplier calendarSupplier = Gmt8CalendarSupplier.instance;
        // The minimum swipe duration is fixed at 100 milliseconds and does not come from any
        // constructor argument.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Preconditions2.checkNotNullParameter(unit, "minSwipeDurationTimeUnit");
        this.upstream = swipeGestures;
        this.scheduler = lensesPresentationEvents;
        this.retrySource = lensLoadingEvents;
        this.timeoutSource = shakingEvents;
        this.hedgingPolicy = cameraTiltEvents;
        this.rxConfig = orientation;
        this.throttleSource = cameraState;
        this.preferences = sharedPreferences;
        this.initialState = clock;
        this.swipeState = systemClock;
        this.backoff = calendarSupplier;
        this.minSwipeDuration = 100L;
        this.minSwipeDurationUnit = unit;
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        // Each call creates its own subject, so separate subscribers built here share no event
        // state.
        PublishSubject subject = new PublishSubject();
        LensCoreEventsTransformer transformer = new LensCoreEventsTransformer(this, subject);
        Observable observable = this.upstream.compose(transformer).filter(new SwipeFilter(this));
        LensesDependencies rxConfig = this.rxConfig;
        // Errors go to ON_ERROR_MISSING, so this subscription has no error handling of its own.
        Disposable subscription = observable.observeOn(rxConfig.fourthLayer).subscribe(new StreakEventConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        long duration = this.minSwipeDuration;
        Scheduler2 computationScheduler = rxConfig.secondLayer;
        TimeUnit timeUnit = this.minSwipeDurationUnit;
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        Preconditions2.checkNotNullParameter(computationScheduler, "scheduler");
        // Disposing the returned handle goes through SwipeSubscriber, which holds both the subject
        // and the delayed wrapper around the subscription.
        return Disposable.wrap(new SwipeSubscriber(subject, new DelayedDisposable(subscription, computationScheduler, duration, timeUnit)));
    }
}
