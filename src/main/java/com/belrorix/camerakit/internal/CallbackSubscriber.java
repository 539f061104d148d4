/*
 * Subscriber that routes each upstream signal to callbacks and doubles as its own subscription
 * handle. The inherited atomic reference holds the upstream subscription once onSubscribe stores
 * it, and is swapped to the CANCELLED marker on error, completion or cancel, so the first terminal
 * signal wins. On subscription it requests unbounded demand; callback failures first pass through
 * ErrorReporter.throwIfFatal and are then reported or turned into an error signal.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSubscriber extends AtomicReference implements Subscriber, CallbackSubscription, Disposable {
  public final Consumer3 onNext;
  public final Consumer3 onError;
  public final CompletionAction onComplete;
  public final SubscribeAction onSubscribe;

  public CallbackSubscriber(Consumer3 consumer3, Consumer3 consumer3Error, SubscribeAction subscribeAction) {
    // The completion action is fixed to the shared empty action; only the next, error and
    // subscribe callbacks come from the caller.
    CompletionAction action = Functions.EMPTY_ACTION;
    this.onNext = consumer3;
    this.onError = consumer3Error;
    this.onComplete = action;
    this.onSubscribe = subscribeAction;
  }

  @Override
  public final void onNext(Object obj) {
    boolean cancelled = isDisposed();
    if (!cancelled) {
      try {
        this.onNext.accept(obj);
      } catch (Throwable throwable) {
        ErrorReporter.throwIfFatal(throwable);
        ((CallbackSubscription) get()).cancel();
        onError(throwable);
      }
    }
  }

  @Override
  public final void onError(Throwable th) {
    Object obj = get();
    SubscriptionHelper cancelledState = SubscriptionHelper.CANCELLED;
    // Only the first terminal signal reaches the error callback; an error arriving after
    // cancellation or completion goes to ErrorReporter instead.
    if (obj != cancelledState) {
      lazySet(cancelledState);
      try {
        this.onError.accept(th);
      } catch (Throwable th2) {
        ErrorReporter.throwIfFatal(th2);
        // Keeps both the original error and the callback's own failure, wrapped together in one
        // report.
        List asList = Arrays.asList(new Throwable[]{th, th2});
        CompositeException composite = new CompositeException(asList);
        ErrorReporter.report(composite);
      }
    } else {
      ErrorReporter.report(th);
    }
  }

  @Override
  public final void onComplete() {
    Object obj = get();
    SubscriptionHelper cancelledState = SubscriptionHelper.CANCELLED;
    if (obj != cancelledState) {
      lazySet(cancelledState);
      try {
        this.onComplete.getClass();
      } catch (Throwable th) {
        ErrorReporter.throwIfFatal(th);
        ErrorReporter.report(th);
      }
    }
  }

  @Override
  public final void request(long j) {
    ((CallbackSubscription) get()).request(j);
  }

  @Override
  public final void cancel() {
    SubscriptionHelper.cancel(this);
  }

  @Override
  public final void dispose() {
    SubscriptionHelper.cancel(this);
  }

  @Override
  public final void onSubscribe(CallbackSubscription subscription) {
    // When setOnce returns false, the subscribe callback and the request are both skipped.
    boolean success = SubscriptionHelper.setOnce((AtomicReference) this, subscription);
    if (success) {
      try {
        this.onSubscribe.getClass();
        // Long.MAX_VALUE means unbounded demand, so upstream may emit without any further request
        // calls.
        request(Long.MAX_VALUE);
      } catch (Throwable th) {
        ErrorReporter.throwIfFatal(th);
        subscription.cancel();
        onError(th);
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    boolean success = false;
    if (get() == SubscriptionHelper.CANCELLED) {
      success = true;
    }
    return success;
  }
}
