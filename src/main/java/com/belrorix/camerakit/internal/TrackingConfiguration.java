/*
 * Immutable set of eight tracking flags with value equality, hashing and a readable toString.
 * DEFAULT turns on asyncMode, asyncInitialization and enableAlpha and leaves the other five off.
 * equals compares the flags in declaration order and stops at the first difference. hashCode folds
 * the flags into a base-31 polynomial in that same order.
 */
package com.belrorix.camerakit.internal;

public final class TrackingConfiguration {
   public final boolean asyncMode;
   public final boolean asyncInitialization;
   public final boolean cacheByTimestamp;
   public final boolean useTimestampAsCurrentTime;
   public final boolean postCaptureMode;
   public final boolean transcodingMode;
   public final boolean enableAlpha;
   public final boolean useDeviceOrientationForFaceDetection;
   public static final TrackingConfiguration DEFAULT;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TrackingConfiguration)) {
         return false;
      } else {
         TrackingConfiguration configuration = (TrackingConfiguration)other;
         boolean asyncMode = this.asyncMode;
         boolean otherAsyncMode = configuration.asyncMode;
         // Every flag takes part, so configurations differing in any single flag are unequal.
         if(asyncMode != otherAsyncMode) {
            return false;
         } else if(this.asyncInitialization != configuration.asyncInitialization) {
            return false;
         } else if(this.cacheByTimestamp != configuration.cacheByTimestamp) {
            return false;
         } else if(this.useTimestampAsCurrentTime != configuration.useTimestampAsCurrentTime) {
            return false;
         } else if(this.postCaptureMode != configuration.postCaptureMode) {
            return false;
         } else if(this.transcodingMode != configuration.transcodingMode) {
            return false;
         } else if(this.enableAlpha != configuration.enableAlpha) {
            return false;
         } else {
            return this.useDeviceOrientationForFaceDetection == configuration.useDeviceOrientationForFaceDetection;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Each flag adds 1 or 0 after the running hash is multiplied by 31, so flag order matters:
      // asyncMode alone on and everything else off hashes differently from enableAlpha alone on.
      int hash = this.asyncMode ? 1 : 0;
      hash = hash * 31 + (this.asyncInitialization ? 1 : 0);
      hash = hash * 31 + (this.cacheByTimestamp ? 1 : 0);
      hash = hash * 31 + (this.useTimestampAsCurrentTime ? 1 : 0);
      hash = hash * 31 + (this.postCaptureMode ? 1 : 0);
      hash = hash * 31 + (this.transcodingMode ? 1 : 0);
      hash = hash * 31 + (this.enableAlpha ? 1 : 0);
      // For DEFAULT, flags 1,1,0,0,0,0,1,0, the chain gives 916132833 before this step, and
      // 916132833 * 31 overflows int to -1664653249, the final hash.
      return hash * 31 + (this.useDeviceOrientationForFaceDetection ? 1 : 0);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Lists all eight flags by name in declaration order, e.g.
      // TrackingConfiguration(asyncMode=true, asyncInitialization=true, cacheByTimestamp=false,
      // ...).
      builder.append("TrackingConfiguration(asyncMode=");
      builder.append(this.asyncMode);
      builder.append(", asyncInitialization=");
      builder.append(this.asyncInitialization);
      builder.append(", cacheByTimestamp=");
      builder.append(this.cacheByTimestamp);
      builder.append(", useTimestampAsCurrentTime=");
      builder.append(this.useTimestampAsCurrentTime);
      builder.append(", postCaptureMode=");
      builder.append(this.postCaptureMode);
      builder.append(", transcodingMode=");
      builder.append(this.transcodingMode);
      builder.append(", enableAlpha=");
      builder.append(this.enableAlpha);
      builder.append(", useDeviceOrientationForFaceDetection=");
      builder.append(this.useDeviceOrientationForFaceDetection);
      builder.append(')');
      return builder.toString();
   }

   /**
    * The flags are taken by position in declaration order; with eight booleans, two swapped
    * arguments still compile.
    */
   public TrackingConfiguration(boolean asyncMode, boolean asyncInitialization, boolean cacheByTimestamp, boolean useTimestampAsCurrentTime, boolean postCaptureMode, boolean transcodingMode, boolean enableAlpha, boolean useDeviceOrientationForFaceDetection) {
      this.asyncMode = asyncMode;
      this.asyncInitialization = asyncInitialization;
      this.cacheByTimestamp = cacheByTimestamp;
      this.useTimestampAsCurrentTime = useTimestampAsCurrentTime;
      this.postCaptureMode = postCaptureMode;
      this.transcodingMode = transcodingMode;
      this.enableAlpha = enableAlpha;
      this.useDeviceOrientationForFaceDetection = useDeviceOrientationForFaceDetection;
   }

   static {
      // Arguments follow the constructor order, so true goes to asyncMode, asyncInitialization and
      // enableAlpha, and false goes to the other five.
      DEFAULT = new TrackingConfiguration(true, true, false, false, false, false, true, false);
   }
}
