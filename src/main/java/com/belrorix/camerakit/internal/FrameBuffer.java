/*
 * Mutable state holder pairing front and back SampleQueues with a count, a swap flag and a
 * timestamp.
 */
package com.belrorix.camerakit.internal;

public final class FrameBuffer
{
  public int count;
  public SampleQueue front = new SampleQueue();
  public boolean swapped;
  public SampleQueue back = new SampleQueue();
  public long timestamp = -9223372036854775807L;
}
