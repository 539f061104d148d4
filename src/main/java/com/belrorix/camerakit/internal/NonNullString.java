/*
 * Holds a string, throwing NullPointerException at construction when given null.
 */
package com.belrorix.camerakit.internal;

public final class NonNullString {

  public final String value;

  public NonNullString(String value) {
    if (value != null) {
      this.value = value;
    } else {
      throw new NullPointerException();
    }
  }

}
