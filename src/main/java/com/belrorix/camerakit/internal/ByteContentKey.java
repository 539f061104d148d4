/*
 * A key that compares by the contents of its byte array rather than by array identity, so equal
 * bytes give equal keys.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class ByteContentKey {
    public final byte[] bytes;

    public ByteContentKey(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ByteContentKey.class != obj.getClass()) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteContentKey) obj).bytes);
    }

    @Override
    public final int hashCode() {
        // Equal arrays give equal hashes; an empty array hashes to 1, giving (1 + 31) * 961 =
        // 30752.
        return (Arrays.hashCode(this.bytes) + 31) * 961;
    }
}
