/*
 * Size-capped map that sends every insertion through BoundedMap.putEntry.
 */
package com.belrorix.camerakit.internal;

public final class BoundedLruMap extends BoundedMap {

    public BoundedLruMap(final int maxSize) {
        super(maxSize);
    }

    @Override
    public final Object put(final Object key, final Object value) {
        // Keys must be Comparable; any other key throws ClassCastException at this cast.
        return putEntry((Comparable) key, value);
    }
}
