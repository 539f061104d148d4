/*
 * Shared, stateless predicate that passes a list of requests only when it has at least one
 * element. A null input fails the not-null check instead of returning false.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class NonEmptyListPredicate2 implements Predicate {
    public static final NonEmptyListPredicate2 INSTANCE = new NonEmptyListPredicate2();

    @Override
    public final boolean test(Object input) {
        List requests = (List) input;
        Preconditions2.checkNotNull(requests, "requests");
        return !requests.isEmpty();
    }
}
