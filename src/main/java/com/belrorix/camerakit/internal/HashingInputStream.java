/*
 * Passes reads through to the wrapped stream while feeding every byte returned into a
 * DigestHasher. Mark and reset are refused, since re-reading bytes would hash them a second time.
 */
package com.belrorix.camerakit.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class HashingInputStream extends FilterInputStream {

  public final DigestHasher hasher;

  public HashingInputStream(AbstractHasher digestHasher, BufferedInputStream in) {
    super(in);
    // getClass on in throws NullPointerException when in is null.
    in.getClass();
    this.hasher = (DigestHasher) digestHasher.newHasher();
  }

  @Override
  public final int read() throws IOException {
    int b = in.read();
    // -1 means end of stream and is not hashed.
    if (b != -1) {
      DigestHasher hasher = this.hasher;
      StateChecks.checkState("Cannot re-use a Hasher after calling hash() on it", !hasher.done);
      hasher.digest.update((byte) b);
    }
    return b;
  }

  @Override
  public final int read(byte[] bytes, int off, int len) throws IOException {
    int numOfBytesRead = in.read(bytes, off, len);
    if (numOfBytesRead != -1) {
      // Only the bytes actually read, numOfBytesRead of them starting at off, are hashed, not the
      // whole requested len.
      hasher.putBytes(off, numOfBytesRead, bytes);
    }
    return numOfBytesRead;
  }

  @Override
  public final boolean markSupported() {
    return false;
  }

  @Override
  public final void mark(int readlimit) {}

  @Override
  public final void reset() throws IOException {
    throw new IOException("reset not supported");
  }
}
