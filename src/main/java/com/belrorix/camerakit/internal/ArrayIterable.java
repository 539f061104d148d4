/*
 * Wraps an object array so it can be walked with for-each.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;

public final class ArrayIterable implements Iterable, ArrayMarker {
    /**
     * Held by reference and never copied here, so later changes to the array show up during
     * iteration.
     */
    public final Object[] array;

    public ArrayIterable(Object[] objArr) {
        this.array = objArr;
    }

    @Override
    public final Iterator iterator() {
        Object[] objArr = array;
        Preconditions2.checkNotNullParameter(objArr, "array");
        return kotlin.jvm.internal.ArrayIteratorKt.iterator(objArr);
    }
}
