/*
 * Mutable state holder: an eight-byte scratch array, a pending-header deque, a read buffer, a
 * decoder and three numeric fields.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayDeque;

public final class FrameReader {
  public final byte[] scratch = new byte[8];
  public final ArrayDeque<Object> pendingHeaders = new ArrayDeque<>();
  public final ReadBuffer buffer = new ReadBuffer();
  public FrameDecoder decoder;

  public int index;
  public int length;

  public long value;
}
