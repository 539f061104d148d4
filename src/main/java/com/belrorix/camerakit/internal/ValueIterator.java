/*
 * Iterator adapter that walks an iterator of Map.Entry objects and yields only each entry's value.
 * hasNext and remove go straight to the wrapped iterator.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator implements Iterator {

    public final Iterator entries;

    public ValueIterator(Iterator it) {
        if (it != null) {
            this.entries = it;
            return;
        }
        // throw null raises a NullPointerException when no iterator is given.
        throw null;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // An element that is not a Map.Entry causes a ClassCastException.
        return ((Map.Entry) this.entries.next()).getValue();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.entries.remove();
    }
}
