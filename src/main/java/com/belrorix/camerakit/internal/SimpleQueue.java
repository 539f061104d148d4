package com.belrorix.camerakit.internal;

/** A queue of stream items. */
public interface SimpleQueue {
    boolean offer(Object value);

    Object poll();

    boolean isEmpty();

    void clear();
}
