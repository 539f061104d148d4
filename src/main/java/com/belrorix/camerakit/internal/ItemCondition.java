package com.belrorix.camerakit.internal;

/** What NonEmptyLensListPredicate implements. */
public interface ItemCondition {
    boolean test(Object value);
}
