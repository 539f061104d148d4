package com.belrorix.camerakit.internal;

public abstract class HashUtils3 {
  /**
   * Delegates with a fixed factor of 31.
   */
  public static int combineHash(float value, int hash) {
    return androidx.compose.animation.f0_2.a(value, hash, 31);
  }
}
