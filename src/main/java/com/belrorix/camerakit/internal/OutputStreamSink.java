/*
 * Sink that writes bytes from a segmented buffer into an OutputStream. write2 copies one chunk at
 * a time from the head segment, advancing its position and shrinking the buffer size, and it
 * unlinks and recycles each segment it empties. The timeout is checked before every chunk. Checked
 * exceptions from the stream are rethrown unchanged without being declared.
 */
package com.belrorix.camerakit.internal;

import java.io.OutputStream;

public final class OutputStreamSink implements ClosableFlushableSink {
   public final OutputStream stream;
   public final SocketTimeoutCloser timeout;

   public OutputStreamSink(OutputStream stream, SocketTimeoutCloser timeout) {
      this.stream = stream;
      this.timeout = timeout;
   }

   @Override
   public final void write2(long byteCount, Buffer2 source) {
      try {
         // byteCount is checked against the buffer size before any byte is written.
         Buffer2.checkOffsetAndCount(source.size, 0L, byteCount);

         while(byteCount > 0L) {
            this.timeout.throwIfReached();
            BufferSegment head = source.head;
            Preconditions2.checkNotNull(head);
            // A chunk is never larger than what remains in the head segment; for example, with pos
            // 100, limit 8192 and byteCount 10000, toCopy is 8092 and the other 1908 bytes come
            // from the next segment.
            int toCopy = (int)Math.min(byteCount, head.limit - head.pos);
            this.stream.write(head.data, head.pos, toCopy);
            int newPos = head.pos += toCopy;
            long copied = toCopy;
            byteCount -= copied;
            source.size -= copied;
            // A fully consumed segment is unlinked from the buffer and returned to the pool
            if (newPos == head.limit) {
               source.head = head.pop();
               SegmentRecycler.recycle(head);
            }
         }
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public final Timeout getTimeout() {
      return this.timeout;
   }

   @Override
   public final void close() {
      try {
         this.stream.close();
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public final void flush() {
      try {
         this.stream.flush();
      } catch (Throwable e) {
         throw rethrow(e);
      }
   }

   @Override
   public final String toString() {
      return "sink(" + this.stream + ")";
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
