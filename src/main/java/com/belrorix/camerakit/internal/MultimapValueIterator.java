/*
 * Walks every value of a keyed multimap by stepping through the map's entries and, within each
 * entry, through its value collection. Removal goes through the current value iterator, drops the
 * map entry once its collection is empty, and lowers the multimap's running total so the two stay
 * in step.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapValueIterator implements Iterator {
    public final KeyedMultimap multimap;
    public final Iterator entries;
    public Collection currentValues;
    public Iterator valueIterator;
    public Object currentKey;

    public MultimapValueIterator(KeyedMultimap multimap) {
        this.multimap = multimap;
        entries = multimap.map.entrySet().iterator();
        currentValues = null;
        valueIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        // More values remain if either entries are left or the current collection still has unread
        // values.
        return entries.hasNext() || valueIterator.hasNext();
    }

    @Override
    public final Object next() {
        // When the current collection is used up, this moves to the next entry and records its key
        // and collection so that remove can act on them.
        if (!valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            currentKey = entry.getKey();
            Collection values = (Collection) entry.getValue();
            currentValues = values;
            valueIterator = values.iterator();
        }
        
        return valueIterator.next();
    }

    @Override
    public final void remove() {
        valueIterator.remove();

        // Checking for emptiness after each removal keeps empty collections from staying in the
        // map.
        if (currentValues.isEmpty()) {
            entries.remove();
        }

        multimap.totalSize--;
    }
}
