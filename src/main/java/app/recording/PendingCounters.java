/*
 * Per-codec buffer bookkeeping: atomic counts of internal and output pending buffers, a released
 * flag, and a set of frames inside the codec. toString formats all three counts for logs.
 */
package app.recording;

import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PendingCounters {
  public final AtomicInteger outputPending;

  public final AtomicInteger internalPending;

  public final AtomicBoolean released;
  public final HashSet framesInCodec;
  public final Codec owner;

  public PendingCounters(Codec codec) {
    this.owner = codec;
    this.outputPending = new AtomicInteger(0);
    this.internalPending = new AtomicInteger(0);
    this.released = new AtomicBoolean(false);
    this.framesInCodec = new HashSet();
  }

  public PendingCounters(Codec codec, int i) {
    // The int argument is ignored.
    this(codec);
  }

  @Override
  public final String toString() {
    Object[] arr = {
      Integer.valueOf(this.internalPending.get()),
      Integer.valueOf(this.outputPending.get()),
      Integer.valueOf(this.framesInCodec.size())
    };
    // Locale.ENGLISH keeps the digits ASCII whatever the device locale, giving for example
    // NumOfInternalPendingBuffer=2, NumOfOutputPendingBuffer=0, NumOfFramesInCodec=1.
    return String.format(
        Locale.ENGLISH, "NumOfInternalPendingBuffer=%d, NumOfOutputPendingBuffer=%d, NumOfFramesInCodec=%d", arr);
  }
}
