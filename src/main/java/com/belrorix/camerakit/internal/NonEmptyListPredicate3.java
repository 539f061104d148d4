/*
 * Stateless predicate, shared through INSTANCE, that casts its argument to List and passes it only
 * when the list has at least one element.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.List;

public final class NonEmptyListPredicate3 implements Predicate {
    public static final NonEmptyListPredicate3 INSTANCE = new NonEmptyListPredicate3();

    @Override
    public final boolean test(Object obj) {
        Collection collection = (List) obj;
        Checks.checkNotNull(collection, "it");
        return !collection.isEmpty();
    }
}
