package com.belrorix.camerakit.internal;

import java.util.Iterator;

/**
 * Byte blob that hands out a new IndexedIterator over itself on each call.
 */
public abstract class LazyIterable extends ByteBlob {
    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}
