/*
 * Supplies the fixed log text written when an audio recorder is created.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object CreateAudioRecorderMessage : () -> String {
    override fun invoke() = "create audio recorder"
}
