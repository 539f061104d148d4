/*
 * Observable that forwards each subscriber to a connectable source and connects that source once,
 * when the first subscriber arrives, passing the stored consumer to connect.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountingObservable extends Observable {
  public final ConnectableObservable source;
  public final Consumer3 observer;
  public final AtomicInteger subscriberCount;

  public CountingObservable(ConnectableObservable connectableSource, Consumer3 consumer3) {
    this.source = connectableSource;
    this.observer = consumer3;
    AtomicInteger atomicInteger = new AtomicInteger();
    this.subscriberCount = atomicInteger;
  }

  @Override
  public final void subscribeActual(Observer ko) {
    ConnectableObservable source = this.source;
    // The subscriber is attached before connect runs; the second and later subscribers, with a
    // count of 2 or more, never reach connect.
    source.subscribe(ko);
    // Connect once, on the first subscriber
    if (subscriberCount.incrementAndGet() == 1) {
      source.connect(observer);
    }
  }
}
