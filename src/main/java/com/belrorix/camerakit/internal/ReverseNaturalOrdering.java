/*
 * A stateless singleton comparator that sorts comparable values from largest to smallest by
 * swapping the operands of compareTo.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

/**
 * The natural order of comparable values, reversed; its reverse is {@link NaturalOrdering}.
 */
public final class ReverseNaturalOrdering extends Ordering implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    private ReverseNaturalOrdering() {
    }

    @Override
    public final Ordering reverse() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // compare(1, 2) returns 2.compareTo(1), which is positive, so 1 sorts after 2;
        // obj.getClass() makes a null first argument throw.
        Comparable comp2 = (Comparable) obj2;
        obj.getClass();
        return comp2.compareTo(obj);
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
