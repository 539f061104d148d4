package com.belrorix.camerakit.internal;

/**
 * Single-method interface that tests a condition on two objects and returns a boolean.
 */
public interface ObjectPairPredicate {
    boolean test(Object first, Object second);
}
