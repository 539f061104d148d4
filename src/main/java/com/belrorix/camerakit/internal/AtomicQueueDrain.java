/*
 * Abstract QueueSubscription that also carries AtomicInteger state and rejects offer by throwing
 * UnsupportedOperationException.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicQueueDrain extends AtomicInteger implements QueueSubscription {

  @Override
  public final boolean offer(Object e) {
    throw new UnsupportedOperationException("Should not be called!");
  }
}
