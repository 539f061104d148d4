/*
 * Read-only iterator over ints going from start toward end in steps of step. It stops only once
 * the current value equals end, so end must be reachable from start by whole steps.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator, ReadOnlyMarker {

    public final int end;
    public final int step;

    public boolean hasNextFlag;
    public int next;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        // If start is already past end in the step's direction, iteration starts exhausted, with
        // next set to end so that nextInt throws.
        this.hasNextFlag = this.step > 0 ? start <= end : start >= end;
        this.next = this.hasNextFlag ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return hasNextFlag;
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    public final int nextInt() {
        int value = this.next;
        // Trace for start 1, end 7, step 3: nextInt returns 1, then 4, then 7, clearing the flag
        // on 7; a further call finds 7 == end with the flag false and throws.
        if (value == end) {
            if (!hasNextFlag) {
                throw new NoSuchElementException();
            }
            hasNextFlag = false;
        } else {
            next = step + value;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
