/*
 * Turns a set of resolved pairs into an unmodifiable list of each pair's event value, in the set's
 * iteration order.
 */
package com.belrorix.camerakit.internal;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Set;

/**
 * Unwraps resolved requests
 */
public final class RequestResolver implements Mapper {
    public static final RequestResolver INSTANCE = new RequestResolver();

    @Override
    public final Object apply(Object obj) {
        Set<Pair> set = (Set) obj;
        Preconditions2.checkNotNullParameter(set, "resolvedRequests");
        ArrayList arrayList = new ArrayList(set.size());
        for (Pair pair : set) {
            // Only the second element of each pair is read, and it must be a LensEvent; an empty
            // set gives an empty list.
            arrayList.add(((LensEvent) pair.second).getValue());
        }
        return java.util.Collections.unmodifiableList(arrayList);
    }
}
