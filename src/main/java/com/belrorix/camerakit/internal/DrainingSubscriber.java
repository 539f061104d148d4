/*
 * Acts as an inner subscriber whose signals drive an owning CountingSubscriber. Each item asks the
 * emitter to subscribe the owner again, while an error or completion cancels the owner and passes
 * the signal to its downstream. The inherited AtomicInteger value counts pending onNext calls, so
 * the subscribe step is not entered again while it is already running.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class DrainingSubscriber extends AtomicInteger
    implements Subscriber, Subscription {
  public final CompletionCallback emitter;
  public final AtomicReference subscription;
  public final AtomicLong requested;
  public CountingSubscriber owner;

  @Override
  public void onSubscribe(Subscription s) {
    // Requests made before the upstream arrives are kept in requested and applied once it is set.
    SubscriptionHelper.deferredSetOnce(subscription, requested, s);
  }

  @Override
  public void request(long n) {
    SubscriptionHelper.deferredRequest(subscription, requested, n);
  }

  @Override
  public void onNext(Object n) {
    // Only the call that raises the count from 0 runs the loop; calls that arrive meanwhile just
    // add to the count, and the loop repeats until the count is back to 0.
    if (getAndIncrement() == 0) {
      do {
        // Returning here leaves the count above 0, so items after cancellation never enter the
        // loop again.
        if (subscription.get() == SubscriptionHelper.CANCELLED) {
          return;
        }
        emitter.onSubscribe(owner);
      } while (decrementAndGet() != 0);
    }
  }

  @Override
  public void onError(Throwable t) {
    owner.cancel();
    owner.downstream.onError(t);
  }

  @Override
  public void onComplete() {
    owner.cancel();
    owner.downstream.onComplete();
  }

  @Override
  public void cancel() {
    SubscriptionHelper.cancel(subscription);
  }

  public DrainingSubscriber(CompletionCallback emitter) {
    this.emitter = emitter;
    subscription = new AtomicReference();
    requested = new AtomicLong();
  }
}
