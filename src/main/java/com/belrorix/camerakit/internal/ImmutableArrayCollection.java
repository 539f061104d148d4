/*
 * Read-only collection base whose array conversions go through the subclass's copyInto, and whose
 * mutators all throw UnsupportedOperationException. Subclasses supply size, contains,
 * createIterator, hasFixedSize and copyInto.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Collection;

public abstract class ImmutableArrayCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final Object[] toArray() {
        int size = size();
        if (size == 0) {
            // Empty collections share one zero-length array instead of allocating a new one each
            // call.
            return EMPTY_ARRAY;
        }
        Object[] objects = new Object[size];
        copyInto(0, objects);
        return objects;
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        // Calling getClass() on the argument makes a null array fail at once with
        // NullPointerException.
        objArr.getClass();
        int size = size();
        // Sizing follows the Collection.toArray contract: size 3 with a length-2 array allocates a
        // new length-3 array of the same component type; with length 5, slot 3 is set to null and
        // slot 4 is left as it was.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        } else if (objArr.length > size) {
            objArr[size] = null;
        }
        copyInto(0, objArr);
        return objArr;
    }

    /**
     * Writes the elements into objArr starting at offset; both toArray methods pass 0 and rely on
     * it filling exactly size() slots.
     */
    public abstract int copyInto(int offset, Object[] objArr);

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object obj);

    public abstract ImmutableList createIterator();

    public abstract boolean hasFixedSize();

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }
}
