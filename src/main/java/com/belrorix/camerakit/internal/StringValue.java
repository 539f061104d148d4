/*
 * Wraps one string and returns it unchanged from toString, null included.
 */
package com.belrorix.camerakit.internal;

public final class StringValue {
  public final String value;

  public StringValue(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
