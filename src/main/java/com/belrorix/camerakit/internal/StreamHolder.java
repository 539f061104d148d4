/*
 * Closeable that pairs a stream with its origin; closing it closes the stream and does nothing to
 * the origin.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;

public final class StreamHolder implements Closeable {
   public final StreamOrigin source;
   public final CloseableStream stream;

   public StreamHolder(StreamOrigin source, CloseableStream stream) {
      this.source = source;
      this.stream = stream;
   }

   @Override
   public final void close() {
      this.stream.close();
   }
}
