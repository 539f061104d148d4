/*
 * Forwards events to a downstream subscriber but treats a completion that arrives before any item
 * differently. The pending flag starts true and is cleared by the first onNext. If onComplete
 * comes while still pending, the observer removes itself from its parent emitter and the
 * downstream gets no completion. Errors always pass straight through, and the upstream
 * subscription is handed to a BackpressureSubscription.
 */
package com.belrorix.camerakit.internal;

public final class GuardedObserver implements Subscriber {
  public final Subscriber downstream;
  public final AbstractEmitterTask parent;
  /**
   * True from construction until the first item arrives.
   */
  public boolean pending;
  public final BackpressureSubscription subscription;

  @Override
  public final void onNext(Object value) {
    if (this.pending) {
      this.pending = false;
    }
    downstream.onNext(value);
  }

  @Override
  public final void onError(Throwable throwable) {
    this.downstream.onError(throwable);
  }

  @Override
  public final void onComplete() {
    if (this.pending) {
      this.pending = false;
      // An empty completion detaches this observer from its parent instead of completing the
      // downstream.
      this.parent.remove(this);
    } else {
      this.downstream.onComplete();
    }
  }

  public GuardedObserver(Subscriber observer, AbstractEmitterTask emitter) {
    this.downstream = observer;
    this.parent = emitter;
    this.pending = true;
    this.subscription =  new BackpressureSubscription();
  }

  @Override
  public final void onSubscribe(Subscription subscription) {
    this.subscription.setSubscription(subscription);
  }
}
