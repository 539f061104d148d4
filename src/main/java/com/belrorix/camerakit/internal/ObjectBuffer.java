/*
 * Fixed-capacity array segment that links to the next segment through a volatile reference.
 */
package com.belrorix.camerakit.internal;

public final class ObjectBuffer {

    public final Object[] elements;
    public volatile ObjectBuffer next;

    public ObjectBuffer(final int capacity) {
        this.elements = new Object[capacity];
    }
}
