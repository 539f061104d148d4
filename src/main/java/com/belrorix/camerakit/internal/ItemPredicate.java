package com.belrorix.camerakit.internal;

public interface ItemPredicate extends Subscriber {
  /**
   * Adds a per-item test on top of Subscriber.
   */
  boolean test(Object item);
}
