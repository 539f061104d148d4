/*
 * Maps a list to its first element cast to Prioritized, or null when the list is empty.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ListFirstMapper implements Mapper {

    public static final ListFirstMapper INSTANCE = new ListFirstMapper();

    @Override
    public final Object apply(Object o) {
        List it = (List) o;
        Preconditions2.checkNotNullParameter(it, "it");
        return (Prioritized) kotlin.collections.CollectionsKt.firstOrNull(it);
    }
}
