/*
 * Supplies the fixed log text naming the audio recorder setup step.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object SetupAudioRecorderMessage : () -> String {
    override fun invoke() = "setupAudioRecorder"
}
