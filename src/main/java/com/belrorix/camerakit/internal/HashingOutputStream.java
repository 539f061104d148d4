/*
 * Forwards every written byte to a wrapped buffered stream and feeds the same bytes to a digest
 * hasher, so the digest covers exactly what was written. The hasher is created once, in the
 * constructor, and is used for the stream's whole life.
 */
package com.belrorix.camerakit.internal;

import java.io.BufferedOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class HashingOutputStream extends FilterOutputStream {

    public final DigestHasher hasher;

    public HashingOutputStream(HasherFactory hasherFactory, BufferedOutputStream out) {
        super(Objects.requireNonNull(out));
        this.hasher = (DigestHasher) hasherFactory.create();
    }

    @Override
    public final void write(int b) throws IOException {
        DigestHasher hasher = this.hasher;
        // Refuses to write once hasher.done is set, before the byte reaches either the digest or
        // the output.
        Checks.checkState("Cannot re-use a Hasher after calling hash() on it", !hasher.done);
        hasher.digest.update((byte) b);
        out.write(b);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        // The hasher is updated before the bytes are written out, the same order as the
        // single-byte write.
        hasher.update(offset, length, buffer);
        out.write(buffer, offset, length);
    }

    @Override
    public final void close() throws IOException {
        out.close();
    }

}
