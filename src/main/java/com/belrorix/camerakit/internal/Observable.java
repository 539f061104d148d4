package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/**
 * A stream of values: each observer that subscribes gets onSubscribe first, then values through
 * onNext, then at most one of onError or onComplete. Subclasses deliver through subscribeActual.
 */
public abstract class Observable implements EventQueue {

    public abstract void subscribeActual(Observer observer);

    @Override
    public void subscribe(Observer observer) {
        Preconditions2.checkNotNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            ErrorReporter.throwIfFatal(error);
            ErrorReporter.report(error);
            NullPointerException failure = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            failure.initCause(error);
            throw failure;
        }
    }

    public static JustObservable just(Object value) {
        return new JustObservable(Preconditions2.checkNotNull(value, "item is null"));
    }

    /** A stream that completes at once, without items. */
    public static Observable empty() {
        return new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                observer.onSubscribe(Disposable.empty());
                observer.onComplete();
            }
        };
    }

    /** A stream whose body emits to each subscriber through an ObservableCreateEmitter. */
    public static Observable create(ObservableOnSubscribe source) {
        Preconditions2.checkNotNull(source, "source is null");
        return new Observable() {
            @Override
            public void subscribeActual(Observer observer) {
                ObservableCreateEmitter emitter = new ObservableCreateEmitter(observer);
                observer.onSubscribe(emitter);
                try {
                    source.subscribe(emitter);
                } catch (Throwable error) {
                    ErrorReporter.throwIfFatal(error);
                    emitter.onError(error);
                }
            }
        };
    }

    /** Maps each item to a source and merges what the sources emit, all subscribed at once. */
    public final Observable flatMap(Mapper mapper) {
        return new FlatMapOperator(this, Preconditions2.checkNotNull(mapper, "mapper is null"), Integer.MAX_VALUE, 128);
    }

    public final Observable map(Mapper mapper) {
        return new ObservableMap(this, Preconditions2.checkNotNull(mapper, "mapper is null"));
    }

    /** Subscribes callbacks for items, the error and completion; the result disposes the subscription. */
    public final Disposable subscribe(Consumer3 onNext, Consumer3 onError, IoAction onComplete) {
        Preconditions2.checkNotNull(onNext, "onNext is null");
        Preconditions2.checkNotNull(onError, "onError is null");
        Preconditions2.checkNotNull(onComplete, "onComplete is null");
        LambdaDisposableObserver observer = new LambdaDisposableObserver(onNext, onError, onComplete);
        subscribe(observer);
        return observer;
    }

    /** Delivers this stream's signals on a worker of the scheduler, in order. */
    public final Observable observeOn(Scheduler scheduler) {
        return new ObserveOnOperator(this, Preconditions2.checkNotNull(scheduler, "scheduler is null"), AbstractEmitterTask.BUFFER_SIZE);
    }

    /** Subscribes to this stream on a worker of the scheduler. */
    public final Observable subscribeOn(Scheduler scheduler) {
        return new UpstreamSubscription(Preconditions2.checkNotNull(scheduler, "scheduler is null"), this);
    }

    /** Drops each value equal to the one before it. */
    public final Observable distinctUntilChanged() {
        return new SourceSubscribeOperator(this, new ObjectsEqualsPredicate());
    }

    /** The stream a transformer makes of this one. */
    public final Observable compose(ObservableTransformer transformer) {
        EventQueue result = Preconditions2.checkNotNull(transformer, "composer is null").apply(this);
        return result instanceof Observable ? (Observable) result : new SourceObservable(result);
    }

    public final Observable filter(Predicate predicate) {
        return new FilteredStream(this, Preconditions2.checkNotNull(predicate, "predicate is null"));
    }

    /** The values that are instances of the class, cast to it. */
    public final Observable ofType(Class type) {
        Preconditions2.checkNotNull(type, "clazz is null");
        return filter(type::isInstance).cast(type);
    }

    public final Observable cast(Class type) {
        Preconditions2.checkNotNull(type, "clazz is null");
        return map(type::cast);
    }

    /** This stream until the other one emits or ends. */
    public final Observable takeUntil(EventQueue other) {
        return new EventEmitterWrapper(this, Preconditions2.checkNotNull(other, "other is null"));
    }

    /** 0, 1, 2 ... on the scheduler, the first after the initial delay, then one each period. */
    public static IntervalStream interval(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        Preconditions2.checkNotNull(unit, "unit is null");
        Preconditions2.checkNotNull(scheduler, "scheduler is null");
        return new IntervalStream(Math.max(0L, initialDelay), Math.max(0L, period), unit, scheduler);
    }
}
