/*
 * A shared predicate that accepts only non-empty lens lists. A null list fails the parameter
 * check, and a non-List input fails the cast.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.List;

public final class NonEmptyLensListPredicate implements ItemCondition {
    public static final NonEmptyLensListPredicate INSTANCE = new NonEmptyLensListPredicate();

    @Override
    public final boolean test(Object t) {
        Collection lenses = (List) t;
        Preconditions2.checkParameterNotNull(lenses, "lenses");
        return !lenses.isEmpty();
    }
}
