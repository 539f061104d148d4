package com.belrorix.camerakit.internal;

public interface ItemPredicate extends Subscriber2 {
  /**
   * Adds a per-item test on top of Subscriber2.
   */
  boolean test(Object item);
}
