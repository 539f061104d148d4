/*
 * Wraps an array of track groups with element-wise equality and a lazily cached hash.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class ObjectArrayHolder {

    public int cachedHash;
    public final MediaTrackGroup[] elements;

    public ObjectArrayHolder(MediaTrackGroup... elements) {
        this.elements = elements;
        int length = elements.length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so only another ObjectArrayHolder with equal elements in the
        // same order compares equal.
        if (obj != null && ObjectArrayHolder.class == obj.getClass()) {
            return Arrays.equals(this.elements, ((ObjectArrayHolder) obj).elements);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.cachedHash;
        // Zero marks the hash as not yet computed, so a hash that really comes out as 0 is
        // recomputed on every call.
        if (i != 0) {
            return i;
        }
        int hashCode = Arrays.hashCode(this.elements) + 527;
        this.cachedHash = hashCode;
        return hashCode;
    }
}
