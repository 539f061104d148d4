/*
 * Defines a stream that only completes or fails: subscribe checks the observer and calls
 * subscribeActual, create wraps an IntentFilterRegistrar in CallbackCompletable, and subscribeOn
 * defers the upstream subscribe to a scheduler.
 */
package com.belrorix.camerakit.internal;

/**
 * A stream that carries no items, only its end: completion or an error. Subclasses deliver through
 * subscribeActual.
 */
public abstract class CompletableBase {
    public abstract void subscribeActual(CompletableObserver observer);

    public final void subscribe(CompletableObserver observer) {
        Preconditions2.checkNotNull(observer, "observer is null");
        // A NullPointerException from subscribeActual is rethrown as it is; any other throwable
        // goes through throwIfFatal and report, then is rethrown as the cause of a
        // NullPointerException, which lets a checked error leave a method that declares none.
        try {
            subscribeActual(observer);
        } catch (NullPointerException error) {
            throw error;
        } catch (Throwable error) {
            ErrorReporter.throwIfFatal(error);
            ErrorReporter.report(error);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(error);
            throw wrapped;
        }
    }

    /** Completes when the source signals through its emitter. */
    public static CompletableBase create(IntentFilterRegistrar source) {
        Preconditions2.checkNotNull(source, "source is null");
        return new CallbackCompletable(source);
    }

    /** Subscribes to this on the scheduler; disposing the result cancels the scheduling or the subscription. */
    public final CompletableBase subscribeOn(Scheduler scheduler) {
        Preconditions2.checkNotNull(scheduler, "scheduler is null");
        CompletableBase source = this;
        return new CompletableBase() {
            @Override
            public void subscribeActual(CompletableObserver observer) {
                // The observer gets the container before the task is scheduled, so it can dispose
                // while the upstream subscribe is still waiting on the scheduler; the upstream's
                // own disposable joins the same container later.
                SessionFactory disposables = new SessionFactory();
                observer.onSubscribe(disposables);
                disposables.add(scheduler.scheduleDirect(() -> source.subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    @Override
                    public void onError(Throwable error) {
                        observer.onError(error);
                    }
                })));
            }
        };
    }
}
