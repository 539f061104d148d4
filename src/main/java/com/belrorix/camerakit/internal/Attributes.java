/*
 * Equality, hash code and text all come straight from the wrapped map, so keys follow that map's
 * own comparison rules.
 */
package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/** Values a name resolver or transport attaches, each under a key compared by identity. */
public final class Attributes {
    /**
     * This shared instance uses an IdentityHashMap, so its keys compare by reference.
     */
    public static final Attributes EMPTY = new Attributes(new IdentityHashMap());

    public final Map data;

    public Attributes(Map data) {
        this.data = data;
    }

    public Object get(Object key) {
        return data.get(key);
    }

    public Map asMap() {
        // Callers get a read-only view rather than a copy, so later changes to data show through
        // it.
        return Collections.unmodifiableMap(data);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Attributes && data.equals(((Attributes) other).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
