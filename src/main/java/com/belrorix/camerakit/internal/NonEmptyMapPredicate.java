/*
 * Shared predicate that accepts a Map only when it has at least one entry; null input fails the
 * parameter check.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class NonEmptyMapPredicate implements Predicate {
    public static final NonEmptyMapPredicate instance = new NonEmptyMapPredicate();

    @Override
    public final boolean test(Object obj) {
        Map map = (Map) obj;
        Preconditions2.checkParameterNotNull(map, "it");
        return !map.isEmpty();
    }
}
