/*
 * Map.Entry base whose equality, hash and text read the key and value by casting this to
 * MapEntryImpl. Only MapEntryImpl subclasses can use these methods; any other subclass throws
 * ClassCastException.
 */
package com.belrorix.camerakit.internal;

import java.util.List;
import java.util.Map;

public abstract class MapEntryBase implements Map.Entry {

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry that = (Map.Entry) obj;
        // Equality compares the key and value against any Map.Entry, null-safely, so it can match
        // entries from other map implementations.
        return java.util.Objects.equals(((MapEntryImpl) this).key, that.getKey()) &&
                java.util.Objects.equals(((MapEntryImpl) this).value, that.getValue());
    }

    @Override
    public final int hashCode() {
        Object k = ((MapEntryImpl) this).key;
        List v = ((MapEntryImpl) this).value;
        // The key and value hashes are combined with XOR, with null counted as 0, as the Map.Entry
        // contract specifies, so equal entries hash alike.
        return ((k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode()));
    }

    @Override
    public final String toString() {
        return ((MapEntryImpl) this).key + "=" + ((MapEntryImpl) this).value;
    }
}
