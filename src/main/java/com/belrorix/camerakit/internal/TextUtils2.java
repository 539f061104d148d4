/*
 * Appends separator then character, returning the builder's whole content; the builder stays
 * modified.
 */
package com.belrorix.camerakit.internal;

public abstract class TextUtils2 {

  public static String appendSeparated(StringBuilder builder, String separator, char c) {
    return builder.append(separator).append(c).toString();
  }

}
