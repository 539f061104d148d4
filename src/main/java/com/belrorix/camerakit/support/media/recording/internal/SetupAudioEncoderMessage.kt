/*
 * Returns the fixed text "setupAudioEncoder" each time it is invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object SetupAudioEncoderMessage : () -> String {
    override fun invoke(): String {
        return "setupAudioEncoder"
    }
}
