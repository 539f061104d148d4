/*
 * Key iterator over a multimap's entry map that remembers the last entry returned. This lets
 * remove drop a key together with all its values and keep the multimap's totalSize in step.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapKeyIterator implements Iterator {

    public final Iterator iterator;
    public final MultimapKeySet keySet;
    /**
     * Set by next and cleared by remove; null means remove is not allowed now.
     */
    public Map.Entry current;

    public MultimapKeyIterator(MultimapKeySet keySet, Iterator it) {
        this.keySet = keySet;
        this.iterator = it;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = (Map.Entry) this.iterator.next();
        this.current = entry;
        return entry.getKey();
    }

    @Override
    public final void remove() {
        boolean hasCurrent = true;
        if (this.current == null) {
            hasCurrent = false;
        }
        Checks.checkState("no calls to next() since the last call to remove()", hasCurrent);
        Collection<Object> collection = (Collection) this.current.getValue();
        this.iterator.remove();
        // Example: removing a key that holds 3 values when totalSize is 10 leaves 7; the
        // collection is cleared only after its size is subtracted.
        this.keySet.multimap.totalSize -= collection.size();
        collection.clear();
        this.current = null;
    }
}
