/*
 * Supplies the fixed text config video encoder, built only when invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

object ConfigVideoEncoderMessage : () -> String {
  override fun invoke() = "config video encoder"
}
