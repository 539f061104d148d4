/*
 * Static helpers that append a value and then a suffix to the given builder, mutating it, and
 * return its whole content.
 */
package com.belrorix.camerakit.internal;

public abstract class StringAppender {
   public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendTo(StringBuilder builder, Object value, String suffix) {
      return builder.append(value).append(suffix).toString();
   }
}
