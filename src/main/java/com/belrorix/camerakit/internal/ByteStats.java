/*
 * Holds three pairs of received flag and count next to a lens state; add changes only the first
 * pair.
 */
package com.belrorix.camerakit.internal;

public final class ByteStats {
  public boolean received;
  public int count;
  public boolean secondReceived;
  public int secondCount;
  public boolean thirdReceived;
  public int thirdCount;

  public ImmutableLensState state;

  public ByteStats(ImmutableLensState state) {
    this.state = state;
  }

  public final void add(int i) {
    // Once any positive amount has been added, this stays true.
    received |= i > 0;
    count += i;
  }
}
