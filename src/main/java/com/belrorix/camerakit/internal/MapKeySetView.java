/*
 * Read-only key set over a CompactImmutableMap: the KeyList serves iteration and copying, and the
 * map serves lookups and size.
 */
package com.belrorix.camerakit.internal;

public final class MapKeySetView extends ImmutableSet2 {
    public final transient CompactImmutableMap map;
    public final transient KeyList keys;

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it; no scan of
        // the key list is made.
        return this.map.get(obj) != null;
    }

    @Override
    public final ImmutableList createIterator() {
        return this.keys;
    }

    @Override
    public final int size() {
        // Size comes from the map's entryCount, not from the key list.
        return this.map.entryCount;
    }

    @Override
    public final ReadOnlyListIterator iterator() {
        return this.keys.listIterator(0);
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return this.keys.copyIntoArray(i, objArr);
    }

    @Override
    public final boolean isView() {
        return true;
    }

    public MapKeySetView(CompactImmutableMap map, KeyList keys) {
        this.map = map;
        this.keys = keys;
    }
}
