/*
 * Set view of a ComparableKeyMap's entries: membership, add, remove, clear and size all go through
 * the map, so changes made through this set write directly to the map. Iteration uses an
 * EntryIterator over the same map.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
    public final ComparableKeyMap map;

    public MapEntrySet(ComparableKeyMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Add returns false when the key already maps to an equal value; if the key maps to a
        // different value, putEntry overwrites it and true is returned.
        if (contains(entry)) {
            return false;
        }
        this.map.putEntry((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object current = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // An entry counts as present when the map's value for its key is the same reference as, or
        // equals, the entry's value; two nulls count as a match.
        if (current == value) {
            return true;
        }
        if (current == null || !current.equals(value)) {
            return false;
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Removes only on a full key-and-value match, so an entry with an outdated value leaves
        // the mapping in place.
        if (contains(entry)) {
            this.map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
