/*
 * Predicate that passes only non-empty lens lists; a null list is rejected by the parameter check
 * rather than treated as empty.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class NonEmptyLensFilter implements Predicate {
    public static final NonEmptyLensFilter INSTANCE = new NonEmptyLensFilter();

    @Override
    public final boolean test(Object obj) {
        List list = (List) obj;
        Preconditions2.checkNotNullParameter(list, "lenses");
        return !list.isEmpty();
    }
}
