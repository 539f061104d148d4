/*
 * Mutable buffer state: a fixed array of FrameSize slots, a list, a capacity, and counters for
 * drops, reads and writes.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public final class FrameBuffer2 {
    public static final ListFactory listFactory = new ListFactory();
    public static final QueueFactory queueFactory = new QueueFactory();
    public final FrameSize[] slots;
    public int dropCount;
    public final ArrayList list;
    public final int capacity;
    public int index;
    public int readCount;
    public int writeCount;

    public FrameBuffer2(int capacity) {
        this.capacity = capacity;
        // The slot array always has 5 entries, whatever capacity is passed in.
        this.slots = new FrameSize[5];
        this.list = new ArrayList();
        // index starts at -1, below the first valid slot position 0.
        this.index = -1;
    }
}
