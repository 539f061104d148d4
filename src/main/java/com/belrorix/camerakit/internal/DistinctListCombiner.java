/*
 * Flattens a list of iterables into one list and drops duplicates, keeping first-occurrence order
 * through a LinkedHashSet.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Maps a list of lists to a list of its distinct elements.
 */
public final class DistinctListCombiner implements Mapper {

    public static final DistinctListCombiner INSTANCE = new DistinctListCombiner();

    @Override
    public Object apply(Object value) {
        List buffered = (List) value;
        Preconditions2.checkNotNullParameter(buffered, "buffered");
        // Empty input returns the shared empty list without allocating.
        if (buffered.isEmpty()) {
            return java.util.Collections.emptyList();
        }
        ArrayList flattened = new ArrayList<>();
        Iterator iterator = buffered.iterator();
        while (iterator.hasNext()) {
            // Each element must be an Iterable. Example: [[a, b], [b, c]] flattens to [a, b, b, c]
            // and then yields [a, b, c].
            kotlin.collections.CollectionsKt.addAll(flattened, (Iterable) iterator.next());
        }
        return kotlin.collections.CollectionsKt.toList(new LinkedHashSet<>(flattened));
    }

}
