/*
 * Reads unsigned samples from a stream whose header gives the sample size and the sample count.
 * Sizes 8 and 16 read a whole byte or short per sample, and any other size splits each byte into
 * two 4-bit samples across consecutive calls.
 */
package com.belrorix.camerakit.internal;

public final class BitDepthReader implements SampleReader {

  public final BitReader stream;
  public final int sampleSize;
  public final int sampleCount;

  public int lastByte;
  public int nibbleCounter;

  public BitDepthReader(SampleDescriptor sampleDescriptor) {
    stream = sampleDescriptor.stream;
    stream.skip(12);
    // Only the low byte of the first int after the skipped header is kept as the size, so the size
    // and count reads must stay in this order.
    sampleSize = stream.readInt() & 0xFF;
    sampleCount = stream.readInt();
  }

  @Override
  public final int getSampleType() {
    return -1;
  }

  @Override
  public final int getSampleCount() {
    return sampleCount;
  }

  @Override
  public final int readSample() {
    if (sampleSize == 8) {
      return stream.readUnsignedByte();
    } else if (sampleSize == 16) {
      return stream.readUnsignedShort();
    } else if (nibbleCounter++ % 2 == 0) {
      // Other sizes are read as 4-bit values, high nibble first.
      lastByte = stream.readUnsignedByte();
      // Even counter values load a fresh byte. For example, byte 0xA7 yields 10 here and then 7
      // from lastByte on the next call.
      return (lastByte & 0xF0) >> 4;
    } else {
      return lastByte & 0x0F;
    }
  }

}
