package com.belrorix.camerakit.internal;

/** What AppliedLensPredicate have in common. */
public interface Predicate2 {
    boolean test(Object p0);
}
