/*
 * Live view of the values in a SortedSubmapView. Size, emptiness, contains and clear go straight
 * to the map, and iteration walks its entry set through ValueIterator. Each removal method first
 * tries AbstractCollection's behavior. If that throws UnsupportedOperationException, it falls back
 * to finding matching keys and removing them from the map directly.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValuesCollection extends AbstractCollection {
    
    public final SortedSubmapView map;

    public MapValuesCollection(SortedSubmapView sortedSubmapView) {
        this.map = sortedSubmapView;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final Iterator iterator() {
        return new ValueIterator(this.map.entrySet().iterator());
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final boolean remove(Object obj) {
        try {
            // The fallback removes only the first entry whose value equals obj, using equality
            // that tolerates null.
            return super.remove(obj);
        } catch (UnsupportedOperationException unused) {
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (java.util.Objects.equals(obj, entry.getValue())) {
                    this.map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            // A null collection throws NullPointerException here, which the
            // UnsupportedOperationException fallback does not catch.
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Collects the key of every entry whose value is in the collection, so all entries
            // that share a matching value are removed through the key set.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().removeAll(hashSet);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keeps the keys whose values are in the collection; retainAll on the key set drops
            // every other entry and returns true if any were removed.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().retainAll(hashSet);
        }
    }
}
