/*
 * Static helper that forwards a builder and two strings to a library call and returns its result.
 */
package com.belrorix.camerakit.internal;

public abstract class StringBuilderHelper {
  public static String append(StringBuilder stringBuilder, String str, String appendText) {
    return androidx.camera.core.d3.a(stringBuilder, str, appendText);
  }
}
