/*
 * Immutable list of items whose equality and hash delegate to an ImmutableList built from the
 * constructor argument; EMPTY wraps an empty list.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ItemList implements MarkerInterface {
    public static final ItemList EMPTY =
            new ItemList(ImmutableObjectList.EMPTY);

    static {
        // A BundledListDecoder is created when the class loads, and the instance is not kept.
        new BundledListDecoder();
    }

    public final ImmutableList items;

    public ItemList(List items) {
        ImmutableList objectList = ImmutableList.copyOf(items);
        this.items = objectList;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal;
        if (this == o) {
            equal = true;
        } else {
            if (o != null) {
                Class currentClass = this.getClass();
                Class otherClass = o.getClass();
                if (currentClass == otherClass) {
                    ItemList other = (ItemList) o;
                    // Equality and hashCode both depend only on items, so they stay consistent
                    // with each other.
                    equal = items.equals(other.items);
                    return equal;
                }
            }
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }
}
