package com.belrorix.camerakit.internal;

/** Tests a value. */
public interface Predicate {
    boolean test(Object value);
}
