/*
 * Declares a stepwise codec that takes input buffers, yields output buffers, and can be finished,
 * flushed and reset.
 */
package com.belrorix.camerakit.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface BufferedCodec {
   /**
    * Shared zero-capacity direct buffer in native byte order, usable wherever an empty buffer is
    * needed.
    */
   ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

   ByteBuffer getOutput();

   void setInput(ByteBuffer buffer);

   StreamFormat process(StreamFormat format) throws UnhandledFormatException;

   void finish();

   boolean isFinished();

   boolean needsInput();

   void flush();

   void reset();
}
