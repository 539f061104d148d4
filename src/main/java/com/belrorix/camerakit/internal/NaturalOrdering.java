/*
 * Singleton ordering that compares values with their own compareTo. reverse() returns the shared
 * reverse singleton.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering INSTANCE;

    static {
        NaturalOrdering ordering = new NaturalOrdering();
        INSTANCE = ordering;
    }
    @Override
    public final Ordering reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }
    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comp = (Comparable) obj;
        Comparable comp2 = (Comparable) obj2;
        // These getClass() calls make a null argument throw NullPointerException before compareTo
        // runs.
        comp.getClass();
        comp2.getClass();
        return comp.compareTo(comp2);
    }
    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
