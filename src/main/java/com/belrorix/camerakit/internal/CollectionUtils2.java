package com.belrorix.camerakit.internal;

import java.util.Collection;

public abstract class CollectionUtils2 extends CollectionUtilsBase {

    // Falls back to 10 when the iterable's size is not known up front.
    public static int sizeOrDefault(Iterable iterable) {
        // A null receiver is rejected. A Collection reports its exact size, even when that is
        // zero.
        Preconditions2.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
