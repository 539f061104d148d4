/*
 * Map view over a sorted range of a list multimap's backing TreeMap, whose values are per-key
 * collections. Lookups and entries wrap each stored list in a WrappedList bound to the owner and
 * key, so changes made through a value go back into the multimap. Removal and clear also keep the
 * owner's totalSize in step. The entry-set and values views are created once and cached in
 * transient fields.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SortedSubmapView extends AbstractMap {

    public transient MapEntrySet2 entrySetView;
    public transient MapValuesCollection valuesView;
    public final transient SortedMap submap;
    /**
     * Owner whose backingMap and totalSize the mutating methods update.
     */
    public final MapOwner multimap;

    public SortedSubmapView(MapOwner multimap, SortedMap submap) {
        super();
        this.multimap = multimap;
        this.submap = submap;
    }

    public final ImmutableEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        Collection collection = (Collection) entry.getValue();

        // The owner is cast to TreeListMultimap and each value to List, so only owners and values
        // of those types are supported.
        TreeListMultimap owner = (TreeListMultimap) multimap;
        List listValue = (List) collection;

        // Lists that support RandomAccess get the RandomAccessWrappedList variant so indexed
        // access stays marked as fast.
        WrappedList wrappedList = listValue instanceof RandomAccess ?
            new RandomAccessWrappedList(owner, key, listValue, null) :
            new WrappedList(owner, key, listValue, null);

        return new ImmutableEntry(key, wrappedList);
    }

    @Override
    public final void clear() {
        MapOwner owner = multimap;
        TreeMap backingMap = owner.backingMap;

        // When this view covers the whole backing map, each value collection is emptied before the
        // map is cleared, so wrappers still holding those lists see them empty. The size is then
        // reset to 0 in one step.
        if (submap == backingMap) {
            for (Collection valueCollection : (Collection<Collection>) backingMap.values()) {
                valueCollection.clear();
            }

            owner.backingMap.clear();
            owner.totalSize = 0;
        } else {
            // For a partial range, entries are removed one at a time through the view's iterator
            // rather than by clearing the submap.
            SubmapEntryIterator iterator = new SubmapEntryIterator(this);

            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Map submap = this.submap;
        boolean contains = false;
        try {
            contains = submap.containsKey(obj);
        } catch (ClassCastException | NullPointerException e) {
            // Keys the sorted map cannot compare are treated as absent.
        }
        return contains;
    }

    @Override
    public final Set entrySet() {
        MapEntrySet2 existing = entrySetView;
        MapEntrySet2 view;

        if (existing != null) {
            view = existing;
        } else {
            view = new MapEntrySet2(this);
            entrySetView = view;
        }

        return view;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal;
        // True for the same instance or when the submap equals obj. This makes the view equal to
        // any map with the same keys and value collections.
        if (this != obj && !submap.equals(obj)) {
            equal = false;
        } else {
            equal = true;
        }

        return equal;
    }

    @Override
    public final Object get(Object key) {
        Map submap = this.submap;
        Object value = null;
        try {
            value = submap.get(key);
        } catch (ClassCastException | NullPointerException e) {
            // Keys the sorted map cannot compare are treated as absent.
        }
        Collection collection = (Collection) value;
        WrappedList result;

        // A missing key gives null. A present key gets a new wrapper on each call, built over the
        // same stored list.
        if (collection != null) {
            TreeListMultimap owner = (TreeListMultimap) multimap;
            List listValue = (List) collection;

            result = listValue instanceof RandomAccess ?
                new RandomAccessWrappedList(owner, key, listValue, null) :
                new WrappedList(owner, key, listValue, null);
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return submap.hashCode();
    }

    @Override
    public Set keySet() {
        // Returns the owner's key-set view. It is created once over the owner's full backing map
        // and cached in sourcePool, and later calls reuse it.
        AbstractMultimapBase owner = multimap;
        BasicKeySetView keySet = owner.sourcePool;

        if (keySet == null) {
            MapOwner src = (TreeListMultimap) owner;
            TreeMap map = src.backingMap;

            if (map instanceof NavigableMap) {
                keySet = new NavigableKeySetView(src, map);
            } else if (map instanceof SortedMap) {
                keySet = new KeySetView(src, map);
            } else {
                keySet = new BasicKeySetView(src, map);
            }

            owner.sourcePool = keySet;
        }

        return keySet;
    }

    @Override
    public final Object remove(Object key) {
        // Removes the key's collection from the range; a key with no entry gives null.
        Collection removed = (Collection) submap.remove(key);

        List result;
        if (removed == null) {
            result = null;
        } else {
            MapOwner owner = multimap;
            // The values are copied into a new collection so the caller keeps them. The stored
            // list is then cleared, and totalSize drops by its size. For example, removing a key
            // holding [a, b] returns [a, b] and lowers totalSize by 2.
            List copy = owner.createCollection();

            copy.addAll(removed);
            owner.totalSize -= removed.size();
            removed.clear();
            result = copy;
        }

        return result;
    }

    @Override
    public final int size() {
        return submap.size();
    }

    @Override
    public final String toString() {
        return submap.toString();
    }

    @Override
    public final Collection values() {
        MapValuesCollection existing = valuesView;
        MapValuesCollection view;

        if (existing != null) {
            view = existing;
        } else {
            view = new MapValuesCollection(this);
            valuesView = view;
        }

        return view;
    }
}
