package com.belrorix.camerakit.internal;

import android.view.ViewGroup;

/**
 * Pair predicate that treats two ViewGroups as equal only when both arguments are the same
 * instance.
 */
public final class ViewGroupEqualityCheck implements ObjectPairPredicate {

    public static final ViewGroupEqualityCheck INSTANCE = new ViewGroupEqualityCheck();

    @Override
    public final boolean test(Object o, Object o1) {
        ViewGroup previous = (ViewGroup) o;
        ViewGroup current = (ViewGroup) o1;
        Preconditions2.checkNotNullParameter(previous, "previous");
        Preconditions2.checkNotNullParameter(current, "current");
        // Reference identity, not equals, so two distinct groups never match.
        return previous == current;
    }
}
