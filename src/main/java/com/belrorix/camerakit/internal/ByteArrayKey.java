/*
 * Key that pairs a version with a byte array and compares arrays by content, so equal bytes and
 * version give equal keys.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class ByteArrayKey {
    public final int version;
    public final byte[] data;

    public ByteArrayKey(byte[] data, int version) {
        this.version = version;
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ByteArrayKey)) {
                return false;
            }

            ByteArrayKey key = (ByteArrayKey) other;

            if (version != key.version || !Arrays.equals(data, key.data)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*(31*17+version)+contentHash, where 527 is 17*31; e.g. version 1 with an
        // empty array gives 31*528+1 = 16369.
        return 31 * (version + 527) + Arrays.hashCode(data);
    }
}
