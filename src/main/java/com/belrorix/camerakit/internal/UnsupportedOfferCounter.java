/*
 * Base subscription that keeps its state in an inherited AtomicInteger and rejects every offer
 * call with UnsupportedOperationException.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UnsupportedOfferCounter extends AtomicInteger implements ObserverSubscription {

  @Override
  public final boolean offer(Object value) {
    throw new UnsupportedOperationException("Should not be called");
  }
}
