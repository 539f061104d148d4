/*
 * Singleton predicate passing only non-empty lists; a null argument fails the parameter check and
 * a non-List fails the cast.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.List;

/**
 * Predicate checking if {@link List} is not empty
 */
public final class NonEmptyListFilter implements Predicate {
    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public final boolean test(Object obj) {
        Collection it = (List) obj;
        Preconditions2.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }
}
