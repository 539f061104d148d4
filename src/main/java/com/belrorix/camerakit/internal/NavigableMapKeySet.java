/*
 * Navigable key view backed by a NavigableMap stored in KeySetView's map field. Lookups such as
 * lower, floor, ceiling and higher go straight to the matching key queries on the map. Every range
 * and descending request builds a new NavigableMapKeySet around the map's corresponding view,
 * passing along the same owner. pollFirst and pollLast remove through an iterator rather than
 * through the map.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableMapKeySet extends KeySetView implements NavigableSet {
    /**
     * Passed unchanged to every derived view, so all of them share one owner.
     */
    public final MapOwner owner;

    @Override
    public final SortedMap map() {
        // Narrows the stored map for callers; the constructor only accepts a NavigableMap, so the
        // cast holds.
        return (NavigableMap) this.map;
    }

    public NavigableMapKeySet(MapOwner mapOwner, NavigableMap navigableMap) {
        super(mapOwner, navigableMap);
        this.owner = mapOwner;
    }

    @Override
    public final NavigableSet headSet(Object obj, boolean inclusive) {
        // The new set wraps the map's head view rather than a copy.
        return new NavigableMapKeySet(this.owner, ((NavigableMap) this.map).headMap(obj, inclusive));
    }

    @Override
    public final SortedSet headSet(Object obj) {
        // The SortedSet form excludes the bound: headSet(5) holds keys strictly below 5.
        return headSet(obj, false);
    }

    @Override
    public final NavigableSet subSet(Object obj, boolean fromInclusive, Object obj2, boolean toInclusive) {
        return new NavigableMapKeySet(this.owner, ((NavigableMap) this.map).subMap(obj, fromInclusive, obj2, toInclusive));
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        // Includes the lower bound and excludes the upper: subSet(2, 5) covers 2, 3 and 4 in an
        // integer key set.
        return subSet(obj, true, obj2, false);
    }

    @Override
    public final NavigableSet tailSet(Object obj, boolean inclusive) {
        return new NavigableMapKeySet(this.owner, ((NavigableMap) this.map).tailMap(obj, inclusive));
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        // The SortedSet form includes the bound: tailSet(5) starts at 5 itself.
        return tailSet(obj, true);
    }

    @Override
    public final Object lower(Object obj) {
        return ((NavigableMap) this.map).lowerKey(obj);
    }

    @Override
    public final Object floor(Object obj) {
        return ((NavigableMap) this.map).floorKey(obj);
    }

    @Override
    public final Object ceiling(Object obj) {
        return ((NavigableMap) this.map).ceilingKey(obj);
    }

    @Override
    public final Object higher(Object obj) {
        return ((NavigableMap) this.map).higherKey(obj);
    }

    @Override
    public final Object pollFirst() {
        // Assumes iterator() returns a MultimapKeyIterator; any other type throws
        // ClassCastException here.
        MultimapKeyIterator keyIterator = (MultimapKeyIterator) iterator();
        if (keyIterator.hasNext()) {
            Object next = keyIterator.next();
            // Removal goes through the iterator, so the entry is removed by whatever that
            // iterator's remove does for the backing map and owner.
            keyIterator.remove();
            return next;
        }
        // An empty set yields null instead of throwing.
        return null;
    }

    @Override
    public final Object pollLast() {
        // Reuses the ascending logic on the descending view, so its first key is this set's last.
        MultimapKeyIterator keyIterator = (MultimapKeyIterator) ((NavigableKeySetBase) descendingSet()).iterator();
        if (keyIterator.hasNext()) {
            Object next = keyIterator.next();
            keyIterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final NavigableSet descendingSet() {
        // Wraps the map's descending view, so a poll or change through the result acts on the same
        // entries.
        return new NavigableMapKeySet(this.owner, ((NavigableMap) this.map).descendingMap());
    }

    @Override
    public final Iterator descendingIterator() {
        return ((NavigableKeySetBase) descendingSet()).iterator();
    }
}
