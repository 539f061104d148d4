/*
 * Orders Prioritized objects by the natural ordering of their Integer priority.
 */
package com.belrorix.camerakit.internal;

import java.util.Comparator;

public final class ByPriorityComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Two distinct Integer objects with the same value still reach compareTo, which returns 0.
        // A null priority paired with a non-null one throws NullPointerException.
        Integer priority = ((Prioritized) obj).priority;
        Integer otherPriority = ((Prioritized) obj2).priority;
        // The same instance, including both null, compares as equal.
        return priority == otherPriority ? 0 : ((Comparable) priority).compareTo(otherPriority);
    }
}
