/*
 * Wraps an ArrayList with a mutability flag. The overridden add, addAll, remove, set and clear
 * each call ensureMutable before changing anything, and reads are never checked. emptyList gives a
 * frozen list, and mutableCopyWithCapacity gives a writable copy.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Collection;

/** The list behind a repeated field; changing it after makeImmutable throws. */
public class MutableListBase extends ArrayList implements ProtoList {
    /**
     * Starts true; makeImmutable only clears it, and nothing here sets it back.
     */
    public boolean isMutable = true;

    public MutableListBase() {
    }

    public MutableListBase(int capacity) {
        super(capacity);
    }

    static MutableListBase emptyList() {
        // Each call makes a new zero-capacity list and freezes it, so any add on it throws.
        MutableListBase list = new MutableListBase(0);
        list.makeImmutable();
        return list;
    }

    private void ensureMutable() {
        if (!isMutable) throw new UnsupportedOperationException();
    }

    @Override
    public boolean isModifiable() {
        return isMutable;
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below the size throws: with 5 elements, 3 fails, while 5 or 10 copies all 5
        // into a new list that is writable even when this one is frozen.
        if (capacity < size()) throw new IllegalArgumentException();
        MutableListBase copy = new MutableListBase(capacity);
        copy.addAll(this);
        return copy;
    }

    @Override
    public void makeImmutable() {
        isMutable = false;
    }

    @Override
    public boolean add(Object o) {
        ensureMutable();
        return super.add(o);
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection c) {
        ensureMutable();
        return super.addAll(c);
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object o) {
        ensureMutable();
        return super.remove(o);
    }

    @Override
    public Object set(int index, Object element) {
        ensureMutable();
        return super.set(index, element);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }
}
