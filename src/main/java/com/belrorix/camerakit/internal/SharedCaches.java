/*
 * Buffer pool and recycler instances shared process-wide and created once when the class loads.
 */
package com.belrorix.camerakit.internal;

public abstract class SharedCaches {
    public static final BufferPool sharedBufferPool = new BufferPool();
    public static final EmptyIterable sharedRecycler = new EmptyIterable();
}
