/*
 * Mapper from a lens list to a new list that keeps the input order.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the lenses whose id matches the id of the given [key].
 */
public final class LensFilter
    implements Mapper {
    public final LensSelector key;

    public LensFilter(LensSelector key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object obj) {
        // Empty input returns Collections.emptyList() without touching key; otherwise key must be
        // a LensIdSelector and each lens a Prioritized, or a ClassCastException is thrown.
        List list = (List) obj;
        Preconditions2.requireParam(list, "lenses");
        Object result;
        if (list.isEmpty()) {
            result = java.util.Collections.emptyList();
        } else {
            ArrayList filtered = new ArrayList();

            for (Object lens : list) {
                if (Preconditions2.areEqual(((Prioritized) lens).id, ((LensIdSelector) key).id)) {
                    filtered.add(lens);
                }
            }
            result = filtered;
        }
        return result;
    }
}
