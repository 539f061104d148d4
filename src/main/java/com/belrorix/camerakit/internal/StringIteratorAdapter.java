/*
 * Read-only iterator over a StringHolder's values. Every call is forwarded to an iterator taken
 * once in the constructor, and remove always throws.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;

public final class StringIteratorAdapter implements Iterator<String> {

    public final Iterator<String> delegate;

    public StringIteratorAdapter(StringHolder value) {
        // The iterator is taken at construction, so one adapter makes exactly one pass over the
        // values.
        this.delegate = value.values.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public String next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
