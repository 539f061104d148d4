package com.belrorix.camerakit.internal;

public abstract class StringAppender {
   /**
    * Returns the whole builder contents, not just the appended value and suffix.
    */
   public static String appendAndBuild(StringBuilder builder, AppendedValue value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }
}
