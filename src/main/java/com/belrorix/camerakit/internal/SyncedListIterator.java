/*
 * List iterator over a SyncedList that checks for concurrent changes before each step and, on add,
 * records the structural change in the owner's shared modCount and signals when the list stops
 * being empty.
 */
package com.belrorix.camerakit.internal;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;

public final class SyncedListIterator extends SyncedIteratorBase implements ListIterator {
    public final SyncedList owner;

    public SyncedListIterator(SyncedList owner, int index) {
        // Starts at index, so the first next() returns the element at index, as with
        // List.listIterator(index).
        super(owner, ((List) owner.list).listIterator(index));
        this.owner = owner;
    }

    public SyncedListIterator(SyncedList syncedList) {
        super(syncedList);
        this.owner = syncedList;
    }

    @Override
    public final void add(Object obj) {
        SyncedList syncedList = this.owner;
        // Emptiness is read before adding: adding to an empty list calls onFirstAdded once, adding
        // to a list of 2 does not.
        boolean isEmpty = syncedList.isEmpty();
        this.getCheckedIterator().add(obj);
        syncedList.modCountHolder.modCount++;
        if (isEmpty) {
            syncedList.onFirstAdded();
        }
    }

    @Override
    public final boolean hasPrevious() {
        return this.getCheckedIterator().hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return this.getCheckedIterator().nextIndex();
    }

    @Override
    public final Object previous() {
        return this.getCheckedIterator().previous();
    }

    @Override
    public final int previousIndex() {
        return this.getCheckedIterator().previousIndex();
    }

    @Override
    public final void set(Object obj) {
        // Replacing an element is not a structural change, so modCount is left unchanged.
        this.getCheckedIterator().set(obj);
    }

    public final ListIterator getCheckedIterator() {
        this.parent.checkForComodification();
        // Besides the modCount check, the owner's list must still be the one this iterator was
        // built on; a replaced list throws ConcurrentModificationException.
        if (this.parent.list != this.expectedList) {
            throw new ConcurrentModificationException();
        }
        return (ListIterator) this.delegate;
    }
}
