/*
 * Set helpers that build new insertion-ordered sets and leave their inputs unchanged: removing one
 * element, adding one or many elements, and building sets from arguments. minusElement, plusAll
 * and plusElement always return a LinkedHashSet. singletonSet always returns the JDK singleton,
 * and setOf returns it for a single argument or the shared empty set when there are none.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetUtils {
    public static LinkedHashSet minusElement(Set set, Object element) {
        Preconditions2.checkNotNullParameter(set, "<this>");
        // Capacity comes from Kotlin's mapCapacity for the source size, so copying does not force
        // a rehash.
        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size()));
        Iterator it = set.iterator();
        boolean removed = false;
        while (it.hasNext()) {
            Object next = it.next();
            boolean z = true;
            // Once the flag is set, no later element is compared, so every later element is
            // copied, e.g. {a, b, c} minus b gives {a, c} in that order.
            if (!removed && Preconditions2.areEqual(next, element)) {
                removed = true;
                z = false;
            }
            if (z) {
                linkedHashSet.add(next);
            }
        }
        return linkedHashSet;
    }

    public static LinkedHashSet plusAll(Set set, Collection elements) {
        Preconditions2.checkNotNullParameter(elements, "elements");
        // Capacity covers the set plus every new element, so duplicates only leave spare room.
        int size = Integer.valueOf(elements.size()).intValue();
        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size() + size));
        // Existing elements go in first and keep their order; new ones are appended, and ones
        // already present do not move.
        linkedHashSet.addAll(set);
        kotlin.collections.CollectionsKt.addAll(linkedHashSet, elements);
        return linkedHashSet;
    }

    public static Set singletonSet(Object element) {
        Set unmodifiableSet = Collections.singleton(element);
        Preconditions2.checkNotNullExpressionValue(unmodifiableSet, "singleton(element)");
        return unmodifiableSet;
    }

    public static Set setOf(Object... objArr) {
        Set emptySet;
        // No arguments gives the shared empty set, one gives an immutable singleton, and two or
        // more give a mutable LinkedHashSet in argument order with duplicates dropped.
        if (objArr.length > 0) {
            int length = objArr.length;
            if (length == 0) {
                emptySet = java.util.Collections.emptySet();
            } else if (length != 1) {
                LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(objArr.length));
                Collections.addAll(linkedHashSet, objArr);
                emptySet = linkedHashSet;
            } else {
                emptySet = Collections.singleton(objArr[0]);
                Preconditions2.checkNotNullExpressionValue(emptySet, "singleton(element)");
            }
        } else {
            emptySet = java.util.Collections.emptySet();
        }
        return emptySet;
    }

    public static LinkedHashSet plusElement(Set set, Object element) {
        Preconditions2.checkNotNullParameter(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        // If the element is already present, the copy equals the input set.
        linkedHashSet.add(element);
        return linkedHashSet;
    }
}
