/*
 * Entry-set view over a sorted submap of a TreeBackedMultimap, in which each entry maps a key to
 * its value collection. Reads go to the view's submap. Removal deletes the key from the multimap's
 * backing TreeMap and subtracts the removed values from its total size. Bulk removal first tries
 * the inherited implementation and falls back to per-element work when that throws
 * UnsupportedOperationException.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class SubmapEntrySet extends AbstractSetView {
    public final SortedSubmapView view;

    public SubmapEntrySet(SortedSubmapView sortedSubmapView) {
        this.view = sortedSubmapView;
    }

    @Override
    public final void clear() {
        this.view.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Matching uses the submap's own entries, so both the key and the value collection must be
        // equal.
        Collection entries = this.view.submap.entrySet();
        Objects.requireNonNull(entries);
        boolean found = false;
        try {
            found = entries.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
            // Objects of an unsupported type are simply not contained.
        }
        return found;
    }

    @Override
    public final boolean isEmpty() {
        return this.view.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new SubmapEntryIterator(this.view);
    }

    @Override
    public final boolean remove(Object obj) {
        // Checking contains first limits removal to entries inside the submap's range, although
        // the key is then removed from the whole backing map.
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        TreeBackedMultimap multimap = this.view.multimap;
        Object key = entry.getKey();
        TreeMap map = multimap.map;
        Objects.requireNonNull(map);
        Object removed = null;
        try {
            removed = map.remove(key);
        } catch (ClassCastException | NullPointerException e) {
            // Keys of an unsupported type are not present.
        }
        Collection values = (Collection) removed;
        if (values != null) {
            // The values are cleared, not just dropped, so any view still holding this collection
            // sees it empty. totalSize falls by the count removed; a key with 3 values lowers it
            // by 3.
            int size = values.size();
            values.clear();
            multimap.totalSize -= size;
        }
        // Returns true even if the backing map yielded no collection, because contains had already
        // matched.
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            return super.removeAll(Objects.requireNonNull(collection));
        } catch (UnsupportedOperationException unused) {
            Iterator iterator = collection.iterator();
            boolean changed = false;
            while (iterator.hasNext()) {
                // Each element is removed individually, and the result is true if any removal
                // succeeded.
                changed |= remove(iterator.next());
            }
            return changed;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            return super.retainAll(Objects.requireNonNull(collection));
        } catch (UnsupportedOperationException unused) {
            // Capacity that holds all keys without rehashing.
            int size = collection.size();
            // Example: 10 elements give (int)(10/0.75+1) = 14. Below 3 the size is checked for
            // being non-negative and incremented by one, and from 2^30 upward it is capped at
            // Integer.MAX_VALUE.
            if (size < 3) {
                CollectionChecks.checkNonNegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) (size / 0.75F + 1.0F);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet keys = new HashSet(size);
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                // When contains returns true, next is an entry of the submap, so the cast to
                // Map.Entry holds. Elements that are not contained contribute no key.
                if (contains(next)) {
                    keys.add(((Map.Entry) next).getKey());
                }
            }
            // Retaining through the view's key set removes every submap key whose entry was not
            // matched.
            return this.view.keySet().retainAll(keys);
        }
    }

    @Override
    public final int size() {
        // Counts keys in the submap, not their values.
        return this.view.submap.size();
    }
}
