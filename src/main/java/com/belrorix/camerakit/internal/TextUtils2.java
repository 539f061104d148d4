package com.belrorix.camerakit.internal;

public abstract class TextUtils2 {

  /**
   * Only forwards its three arguments.
   */
  public static String appendSeparated(StringBuilder builder, String separator, char c) {
    return androidx.compose.runtime.i1_2.a(builder, separator, c);
  }

}
