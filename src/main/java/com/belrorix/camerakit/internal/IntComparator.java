package com.belrorix.camerakit.internal;

import java.util.Comparator;

/**
 * A comparator that treats all {@link Integer} elements as equal.
 */
public final class IntComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        Integer left = (Integer) lhs;
        Integer right = (Integer) rhs;
        int[] order = IntOrderTable.order;
        // Every pair compares equal, so a stable sort keeps the input order.
        return 0;
    }
}
