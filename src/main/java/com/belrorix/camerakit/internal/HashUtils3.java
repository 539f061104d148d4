package com.belrorix.camerakit.internal;

public abstract class HashUtils3 {
  /**
   * Adds the value's hash and multiplies by 31, as a data class hash does between fields.
   */
  public static int combineHash(float value, int hash) {
    return (Float.hashCode(value) + hash) * 31;
  }
}
