/*
 * Supplies fixed text saying the maximum duration was reached and recording stops.
 */
package com.belrorix.camerakit.support.media.recording.internal

object MaxDurationMessage : () -> String {
  override fun invoke() = "Max duration is reached, stop recording"
}
