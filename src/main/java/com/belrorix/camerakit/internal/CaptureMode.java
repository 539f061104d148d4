/*
 * Provides one shared FrameFormat instance whose string form is Capture.
 */
package com.belrorix.camerakit.internal;

public final class CaptureMode extends FrameFormat {

  public static final CaptureMode INSTANCE = new CaptureMode();

  @Override
  public String toString() {
    return "Capture";
  }
}
