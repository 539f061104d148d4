/*
 * Element that wraps a mutable, untyped ArrayList. Iteration, equality and hashing all delegate to
 * that list, so two instances holding equal items in the same order are equal.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList2 extends BaseElement implements Iterable {
    public final ArrayList items = new ArrayList<>();

    @Override
    public final boolean equals(Object value) {
        return value == this || value instanceof ItemList2 && ((ItemList2) value).items.equals(this.items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
