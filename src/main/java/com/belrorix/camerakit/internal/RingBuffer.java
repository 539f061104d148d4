/*
 * Mutable holder of parallel long and Object arrays, each starting at capacity 10, plus a head
 * index and a size.
 */
package com.belrorix.camerakit.internal;

public final class RingBuffer {

    public int head;
    public long[] longs = new long[10];
    public Object[] objects = new Object[10];
    public int size;
}
