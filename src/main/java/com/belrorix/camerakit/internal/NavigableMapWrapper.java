/*
 * NavigableMap view over a sorted map from keys to value collections, tied to a MapOwner that
 * makes new lists. Navigation methods delegate to the backing map in the inherited submap field.
 * Entry results pass through wrapEntry, and range and descending views are rewrapped in a new
 * wrapper with the same owner, so every view reaches one backing store. The two poll methods
 * remove a whole key: they copy its values into an unmodifiable list, clear the original
 * collection and subtract its size from the multimap's running total.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableMapWrapper extends SortedMapWrapper implements NavigableMap {

    /**
     * Passed unchanged to every child view and key set, so they all create lists the same way.
     */
    public final MapOwner mapOwner;

    public NavigableMapWrapper(MapOwner mapOwner, NavigableMap navigableMap) {
        super(mapOwner, navigableMap);
        this.mapOwner = mapOwner;
    }

    @Override
    public final SortedMap headMap(Object obj) {
        // headMap(k) excludes k, as SortedMap requires.
        return headMap(obj, false);
    }

    @Override
    public final SortedMap subMap(Object obj, Object obj1) {
        // Half-open range: from-key included, to-key excluded.
        return subMap(obj, true, obj1, false);
    }

    @Override
    public final SortedMap tailMap(Object obj) {
        // tailMap(k) includes k itself.
        return tailMap(obj, true);
    }

    @Override
    public final NavigableMap headMap(Object key, boolean inclusive) {
        // Wraps the backing map's own head view, so a change through either one is seen by the
        // other.
        return new NavigableMapWrapper(mapOwner, ((NavigableMap) submap).headMap(key, inclusive));
    }

    @Override
    public final NavigableMap subMap(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
        return new NavigableMapWrapper(mapOwner, ((NavigableMap) submap).subMap(fromKey, fromInclusive, toKey, toInclusive));
    }

    @Override
    public final NavigableMap tailMap(Object key, boolean inclusive) {
        return new NavigableMapWrapper(mapOwner, ((NavigableMap) submap).tailMap(key, inclusive));
    }

    @Override
    public final SortedSet createKeySet() {
        // Key set over this wrapper's backing map with the same owner, so key removals reach the
        // same store.
        return new SortedKeySet(mapOwner, (NavigableMap) submap);
    }

    @Override
    public final SortedMap getDelegate() {
        return (NavigableMap) submap;
    }

    @Override
    public final Map.Entry ceilingEntry(Object obj) {
        Map.Entry entry = ((NavigableMap) submap).ceilingEntry(obj);
        Map.Entry result;
        // A null from the backing map (no key at or above the argument) is returned as null rather
        // than wrapped.
        if (entry == null) {
            result = null;
        } else {
            result = wrapEntry(entry);
        }
        return result;
    }

    @Override
    public final Object ceilingKey(Object obj) {
        // Key-only lookups return the raw key with no wrapping.
        return ((NavigableMap) submap).ceilingKey(obj);
    }

    @Override
    public final SortedSet getCachedKeySet() {
        // Reuses the parent's cached key set and casts it to a sorted set; the cast relies on
        // createKeySet producing a navigable set.
        Set set = super.getCachedKeySet();
        return (NavigableSet) set;
    }

    @Override
    public final NavigableSet descendingKeySet() {
        // Takes the cached key set of a new descending view, so iteration runs from the highest
        // key down.
        Collection keySet = ((NavigableMapWrapper) descendingMap()).getCachedKeySet();
        return (NavigableSet) keySet;
    }

    @Override
    public final NavigableMap descendingMap() {
        return new NavigableMapWrapper(mapOwner, ((NavigableMap) submap).descendingMap());
    }

    @Override
    public final Map.Entry firstEntry() {
        Map.Entry entry = ((NavigableMap) submap).firstEntry();
        Map.Entry result;
        if (entry == null) {
            result = null;
        } else {
            result = wrapEntry(entry);
        }
        return result;
    }

    @Override
    public final Map.Entry floorEntry(Object obj) {
        Map.Entry entry = ((NavigableMap) submap).floorEntry(obj);
        Map.Entry result;
        if (entry == null) {
            result = null;
        } else {
            result = wrapEntry(entry);
        }
        return result;
    }

    @Override
    public final Object floorKey(Object obj) {
        // As with ceilingKey, floorKey, higherKey and lowerKey all return raw keys, or null when
        // none exists.
        return ((NavigableMap) submap).floorKey(obj);
    }

    @Override
    public final Map.Entry higherEntry(Object obj) {
        Map.Entry entry = ((NavigableMap) submap).higherEntry(obj);
        Map.Entry result;
        if (entry == null) {
            result = null;
        } else {
            result = wrapEntry(entry);
        }
        return result;
    }

    @Override
    public final Object higherKey(Object obj) {
        return ((NavigableMap) submap).higherKey(obj);
    }

    @Override
    public final Set keySet() {
        Set set = super.getCachedKeySet();
        return (NavigableSet) set;
    }

    @Override
    public final Map.Entry lastEntry() {
        Map.Entry entry = ((NavigableMap) submap).lastEntry();
        Map.Entry result;
        if (entry == null) {
            result = null;
        } else {
            result = wrapEntry(entry);
        }
        return result;
    }

    @Override
    public final Map.Entry lowerEntry(Object obj) {
        Map.Entry entry = ((NavigableMap) submap).lowerEntry(obj);
        Map.Entry result;
        if (entry == null) {
            result = null;
        } else {
            result = wrapEntry(entry);
        }
        return result;
    }

    @Override
    public final Object lowerKey(Object obj) {
        return ((NavigableMap) submap).lowerKey(obj);
    }

    @Override
    public final NavigableSet navigableKeySet() {
        Collection keySet = super.getCachedKeySet();
        return (NavigableSet) keySet;
    }

    @Override
    public final Map.Entry pollFirstEntry() {
        // Reaches the SortedSubmapView behind entrySet() so it can iterate the raw backing
        // entries, whose values are the live collections.
        SortedSubmapView sortedsubmapview = ((MapEntrySet2) entrySet()).backingMap;
        Iterator iterator = sortedsubmapview.submap.entrySet().iterator();
        Object entry;
        // An empty map polls to null and nothing is changed.
        if (!iterator.hasNext()) {
            entry = null;
        } else {
            Map.Entry entry1 = (Map.Entry) iterator.next();
            Collection collection = (Collection) entry1.getValue();
            WrappedEntry wrappedentry = sortedsubmapview.wrapEntry(entry1);
            MapOwner mapowner = mapOwner;
            // Values are copied into an owner-made list first, because the live collection is
            // emptied a few lines below.
            List list = mapowner.createList();
            list.addAll((Collection) wrappedentry.values);
            Checks.checkState("no calls to next() since the last call to remove()", collection != null);
            iterator.remove();
            // Keeps the multimap's total element count in step; for example, polling a key with 3
            // values lowers totalSize by 3.
            sortedsubmapview.multimap.totalSize -= collection.size();
            // Clearing the removed collection also empties any view that still holds a reference
            // to it.
            collection.clear();
            MapOwnerImpl mapownerimpl = (MapOwnerImpl) mapowner;
            mapownerimpl.getClass();
            // The returned entry holds an unmodifiable copy of the values, so a caller cannot add
            // to values that are no longer in the map.
            List list1 = Collections.unmodifiableList(list);
            entry = new WrappedEntry(wrappedentry.key, list1);
        }
        return (Map.Entry) entry;
    }

    @Override
    public final Map.Entry pollLastEntry() {
        // Same steps as pollFirstEntry but on the descending view, so the first entry iterated and
        // removed is the highest key.
        MapEntrySet2 entrysets = (MapEntrySet2) ((SortedSubmapView) descendingMap()).entrySet();
        SortedSubmapView sortedsubmapview = entrysets.backingMap;
        Iterator iterator = sortedsubmapview.submap.entrySet().iterator();
        Object entry;
        if (!iterator.hasNext()) {
            entry = null;
        } else {
            Map.Entry entry1 = (Map.Entry) iterator.next();
            Collection collection = (Collection) entry1.getValue();
            WrappedEntry wrappedentry = sortedsubmapview.wrapEntry(entry1);
            MapOwner mapowner = mapOwner;
            List list = mapowner.createList();
            list.addAll((Collection) wrappedentry.values);
            Checks.checkState("no calls to next() since the last call to remove()", collection != null);
            iterator.remove();
            sortedsubmapview.multimap.totalSize -= collection.size();
            collection.clear();
            MapOwnerImpl mapownerimpl = (MapOwnerImpl) mapowner;
            mapownerimpl.getClass();
            List list1 = Collections.unmodifiableList(list);
            entry = new WrappedEntry(wrappedentry.key, list1);
        }
        return (Map.Entry) entry;
    }
}
