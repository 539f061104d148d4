/*
 * Supplies the fixed text create video encoder, built only when invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

object CreateVideoEncoderMessage : () -> String {
  override fun invoke() = "create video encoder"
}
