/*
 * Singleton FrameFormat marker whose string form is FullFrame.
 */
package com.belrorix.camerakit.internal;

public final class FullFrameMarker extends FrameFormat {
   public static final FullFrameMarker INSTANCE = new FullFrameMarker();

   @Override
   public final String toString() {
      return "FullFrame";
   }
}
