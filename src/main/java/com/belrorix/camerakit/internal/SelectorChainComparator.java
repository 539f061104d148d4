/*
 * Comparator that orders objects by a chain of selector functions, applying each to both objects
 * in array order and returning the first non-zero result; ties on every selector, or an empty
 * array, give 0.
 */
package com.belrorix.camerakit.internal;

import java.util.Comparator;

public final class SelectorChainComparator implements Comparator {
    public final Function12[] selectors;

    public SelectorChainComparator(Function12[] selectors) {
        this.selectors = selectors;
    }

    @Override
    public final int compare(Object first, Object second) {
        Function12[] selectors = this.selectors;
        Preconditions2.checkNotNullParameter(selectors, "$selectors");
        int index = 0;
        int count = selectors.length;

        while (true) {
            if (index >= count) {
                return 0;
            }

            Function12 selector = selectors[index];
            Comparable firstValue = (Comparable) selector.invoke(first);
            Comparable secondValue = (Comparable) selector.invoke(second);
            int result;
            // Reference-equal values, including two nulls, count as equal, and a null sorts before
            // any non-null value. Example: with age then name selectors, (30, "b") against (30,
            // "a") ties on age and then returns a positive result from name.
            if (firstValue == secondValue) {
                result = 0;
            } else if (firstValue == null) {
                result = -1;
            } else if (secondValue == null) {
                result = 1;
            } else {
                result = firstValue.compareTo(secondValue);
            }

            if (result != 0) {
                return result;
            }

            ++index;
        }
    }
}
