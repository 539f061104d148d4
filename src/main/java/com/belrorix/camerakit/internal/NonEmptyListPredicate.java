package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.List;

/**
 * Singleton predicate that passes {@link List}s with at least one element.
 */
public final class NonEmptyListPredicate implements Predicate {

    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate();

    @Override
    public final boolean test(Object value) {
        // A non-List value fails with ClassCastException; a null one fails the check below.
        Collection it = (List) value;
        Preconditions2.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }
}
