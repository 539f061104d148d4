/*
 * Supplies the fixed text setupVideoEncoder, built only when invoked, naming that step.
 */
package com.belrorix.camerakit.support.media.recording.internal

object SetupVideoEncoderMessage : () -> String {
  override fun invoke() = "setupVideoEncoder"
}
