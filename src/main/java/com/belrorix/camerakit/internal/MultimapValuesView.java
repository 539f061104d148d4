/*
 * Live collection view over all of a keyed multimap's values across its keys. Size comes from the
 * multimap's running total, iteration uses MultimapValueIterator, and clearing empties each value
 * collection before clearing the map and zeroing the total.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MultimapValuesView extends AbstractCollection {
    public final KeyedMultimap multimap;

    public MultimapValuesView(KeyedMultimap multimap) {
        this.multimap = multimap;
    }

    @Override
    public final void clear() {
        MultimapBase multimap = this.multimap;
        // Clearing each collection first also empties any collection that a caller still holds,
        // not just the map's references to them.
        for (Collection collection : (Collection<Collection>) multimap.map.values()) {
            collection.clear();
        }
        multimap.map.clear();
        multimap.totalSize = 0;
    }

    @Override
    public final boolean contains(Object value) {
        KeyedMultimap multimap = this.multimap;
        MultimapMapView asMap = multimap.asMapView;
        if (asMap == null) {
            // Builds the map view on first use and caches it on the multimap for later calls.
            asMap = multimap.createAsMapView();
            multimap.asMapView = asMap;
        }

        for (Object obj : (MapValuesCollection) asMap.values()) {
            // Returns as soon as one collection holds the value. An empty multimap gives false.
            if (((Collection) obj).contains(value)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Iterator iterator() {
        KeyedMultimap multimap = this.multimap;
        return new MultimapValueIterator(multimap);
    }

    @Override
    public final int size() {
        return multimap.totalSize;
    }
}
