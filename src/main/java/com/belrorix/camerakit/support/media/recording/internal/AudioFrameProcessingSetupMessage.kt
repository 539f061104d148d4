/*
 * Supplies the fixed log text written when the audio frame processing pass is set up.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object AudioFrameProcessingSetupMessage : () -> String {
    override fun invoke() = "Setup audioFrameProcessingPass"
}
