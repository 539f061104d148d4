package com.belrorix.camerakit.internal;

import java.util.List;

public final class NonEmptyListPredicate implements Predicate {
    public static final NonEmptyListPredicate INSTANCE = new NonEmptyListPredicate();

    /**
     * Passes only non-empty lists; a null item throws at the check.
     */
    @Override
    public final boolean test(Object obj) {
        List list = (List) obj;
        Preconditions2.checkNotNullParameter(list, "it");
        return !list.isEmpty();
    }
}
