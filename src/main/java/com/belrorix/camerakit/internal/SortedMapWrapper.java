/*
 * Wraps a sorted map so that its range views and key set are wrapped too, all sharing one owner;
 * ordering queries and key bounds pass straight to the wrapped map.
 */
package com.belrorix.camerakit.internal;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends SortedSubmapView implements SortedMap {
    /**
     * Created on the first keySet call and then returned on every later call.
     */
    public SortedSet keySetCache;
    public final MapOwner owner;

    public SortedMapWrapper(MapOwner mapOwner, SortedMap sortedMap) {
        super(mapOwner, sortedMap);
        this.owner = mapOwner;
    }

    /**
     * Subclasses may override this to supply a different key set view; it is called only while the
     * cache is empty.
     */
    public SortedSet createKeySet() {
        return new KeySetView(this.owner, getDelegate());
    }

    @Override
    public final Comparator comparator() {
        return getDelegate().comparator();
    }

    public SortedSet getCachedKeySet() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet != null) {
            return sortedSet;
        }
        SortedSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }

    public SortedMap getDelegate() {
        return this.submap;
    }

    @Override
    public final Object firstKey() {
        return getDelegate().firstKey();
    }

    @Override
    public SortedMap headMap(Object obj) {
        // Range views are wrapped again with the same owner, so nested head, sub and tail maps
        // keep the wrapper behaviour.
        return new SortedMapWrapper(this.owner, getDelegate().headMap(obj));
    }

    @Override
    public Set keySet() {
        return getCachedKeySet();
    }

    @Override
    public final Object lastKey() {
        return getDelegate().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        return new SortedMapWrapper(this.owner, getDelegate().subMap(obj, obj2));
    }

    @Override
    public SortedMap tailMap(Object obj) {
        return new SortedMapWrapper(this.owner, getDelegate().tailMap(obj));
    }
}
