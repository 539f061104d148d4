/*
 * Static helpers over object arrays: turning one into a list, copying its elements into a
 * collection, and a linear membership test that also matches null.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class ArrayUtils
    extends ArrayUtilsBase {
    /**
     * Zero or one element gives a list from Collections that can't be changed; two or more are
     * copied into a new ArrayList that can.
     */
    public static List listOf(Object elements[]) {
        int size = elements.length;
        List list;
        if (size != 0) {
            if (size != 1) {
                list = new ArrayList(java.util.Arrays.asList(elements));
            } else {
                list = Collections.singletonList(elements[0]);
                Preconditions2.requireValue(list, "singletonList(element)");
            }
        } else {
            list = java.util.Collections.emptyList();
        }
        return list;
    }

    /**
     * Null elements are skipped, and the rest are added in array order.
     */
    public static final void addNonNullTo(Object elements[], AbstractCollection abstractCollection) {
        int size = elements.length;
        for (int i = 0; i < size; i++) {
            Object obj = elements[i];
            if (obj != null) {
                abstractCollection.add(obj);
            }
        }
    }

    /**
     * The set drops duplicates and keeps each element where it was first inserted.
     */
    public static final void addAllTo(Object elements[], LinkedHashSet linkedHashSet) {
        int size = elements.length;
        for (int i = 0; i < size; i++) {
            linkedHashSet.add(elements[i]);
        }
    }

    /**
     * A null obj matches only a null element; otherwise equals is called on obj, so the array may
     * hold nulls. Example: containsElement(null, {"a", null}) stops at index 1 and returns true.
     */
    public static boolean containsElement(Object obj, Object[] objs) {
        Preconditions2.requireParam(objs, "<this>");
        int index = -1;
        if (obj == null) {
            int size = objs.length;
            for (int i = 0; i < size; i++) {
                if (objs[i] == null) {
                    index = i;
                    break;
                }
            }
        } else {
            int size = objs.length;
            for (int i = 0; i < size; i++) {
                if (obj.equals(objs[i])) {
                    index = i;
                    break;
                }
            }
        }
        return index >= 0;
    }
}
