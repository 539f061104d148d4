/*
 * Shared constants plus a helper that keeps the elements of one array that also appear in a second
 * array.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ArrayUtil2 {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static Object[] intersect(Object[] array, Object[] array2) {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : array) {
            for (Object obj2 : array2) {
                if (obj.equals(obj2)) {
                    arrayList.add(obj2);
                    break;
                }
            }
        }
        // Keeps the first array's order and duplicates: {"a","b","a"} with {"b","a"} gives
        // {"a","b","a"}. The result is a String[], so a non-String match throws
        // ArrayStoreException.
        return arrayList.toArray((Object[]) Array.newInstance(String.class, arrayList.size()));
    }
}
