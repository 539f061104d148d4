/*
 * Feeds byte arrays into a digest-backed hasher: both putBytes overloads cast this to
 * DigestHasher, refuse to run once its done flag is set, pass the bytes to its digest and return
 * this so calls can be chained.
 */
package com.belrorix.camerakit.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

public abstract class AbstractHasher extends HasherBase {

    public AbstractHasher() {
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public final HashingSink putBytes(int offset, int length, byte[] bArr) {
        // Checks the slice from offset to offset + length against the array length before the
        // digest sees any byte.
        Checks.checkRange(offset, offset + length, bArr.length);
        DigestHasher hasher = (DigestHasher) this;
        Checks.checkState("Cannot re-use a Hasher after calling hash() on it", !hasher.done);
        hasher.digest.update(bArr, offset, length);
        return this;
    }

    @Override
    public final HashingSink putBytes(byte[] bArr) {
        Objects.requireNonNull(bArr);
        int length = bArr.length;
        DigestHasher hasher = (DigestHasher) this;
        Checks.checkState("Cannot re-use a Hasher after calling hash() on it", !hasher.done);
        hasher.digest.update(bArr, 0, length);
        return this;
    }
}
