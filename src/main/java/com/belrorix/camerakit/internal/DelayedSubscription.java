/*
 * Wraps each downstream subscriber in a DelayedSubscriber that carries the stored value and
 * delayError flag, then subscribes that wrapper to the source. Every subscription gets a wrapper
 * of its own.
 */
package com.belrorix.camerakit.internal;

public final class DelayedSubscription extends AbstractSourceOperator {
  public final UnitResult value;
  public final boolean delayError;

  public DelayedSubscription(AbstractEmitterTask source, UnitResult value, boolean delayError) {
    super(source);
    this.value = value;
    this.delayError = delayError;
  }

  @Override
  public final void subscribeActual(Subscriber subscriber) {
    DelayedSubscriber delayed = new DelayedSubscriber(subscriber, this.value, this.delayError);
    this.source.subscribe(delayed);
  }
}
