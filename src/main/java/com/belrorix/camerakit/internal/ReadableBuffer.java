/*
 * Base for readable byte buffers: subclasses supply reading, skipping, slicing and copying to
 * streams. By default flush and close do nothing and reset throws UnsupportedOperationException.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public abstract class ReadableBuffer implements Closeable {
   public final void checkReadable(int length) {
      // Throws when fewer than length bytes remain, e.g. 3 readable and length 4; a length of 0 or
      // less always passes.
      if(this.readableBytes() < length) {
         throw new IndexOutOfBoundsException();
      }
   }

   public abstract int readableBytes();

   public abstract int getReadIndex();

   public abstract void readBytes(int offset, int length, byte[] destination);

   public abstract void readToByteBuffer(ByteBuffer destination);

   public abstract void skipBytes(int length);

   public abstract ReadableBuffer readBuffer(int length) throws IOException;

   public abstract void writeTo(OutputStream destination, int length) throws IOException;

   public boolean isComposite() {
      // Decided by runtime type, so only CompositeReadableBuffer instances report true unless a
      // subclass overrides this.
      return this instanceof CompositeReadableBuffer;
   }

   public void flush() {
   }

   @Override
   public void close() {
   }

   public void reset() {
      // Any subclass that does not override this cannot be reset.
      throw new UnsupportedOperationException();
   }
}
