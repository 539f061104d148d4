/*
 * Pair predicate built on Objects.equals, so two nulls match and one null never matches.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class ObjectsEqualsPredicate implements ObjectPairPredicate {
    @Override
    public final boolean test(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }
}
