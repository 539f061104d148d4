package com.belrorix.camerakit.internal;

/** What IntRangeIterator have in common. */
public interface ReadOnlyMarker {
    boolean hasNext();

    Object next();

    void remove();
}
