package com.belrorix.camerakit.internal;

import java.util.AbstractCollection;
import java.util.Arrays;

/**
 * A class containing utility methods for {@code int} arrays.
 */
public abstract class IntArrays {

    /**
     * Returns an array containing each element of {@code collection}.
     *
     * @param collection the collection to convert
     * @return a new array containing the same elements and count as {@code collection}
     */
    public static int[] toIntArray(AbstractCollection collection) {
        if (collection instanceof IntArrayView) {
            final IntArrayView numberList = (IntArrayView) collection;
            return Arrays.copyOfRange(
                    numberList.array, numberList.start, numberList.end
            );
        }
        Object[] boxedArray = collection.toArray();
        int len = boxedArray.length;
        int[] array = new int[len];
        for (int i = 0; i < len; i++) {
            array[i] = ((Number) boxedArray[i]).intValue();
        }
        return array;
    }

}
