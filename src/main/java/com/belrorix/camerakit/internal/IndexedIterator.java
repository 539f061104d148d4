/*
 * Walks an IndexedSource by position, from 0 up to the size read once in the constructor; next
 * hands out elementAt of the current index and then advances, and removal is refused.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    private int index = 0;
    private final int size;
    final IndexedSource source;

    public IndexedIterator(IndexedSource list) {
        this.source = list;
        // The size is fixed here, so elements added to the source later are not visited.
        this.size = list.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return this.source.elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
