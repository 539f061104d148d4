/*
 * Supplies a fixed log message saying the previous audio recorder is reused.
 */
package com.belrorix.camerakit.support.media.recording.internal

object UsePreviousAudioRecorderMessage : () -> String {
    override fun invoke(): String {
        return "Use previous audio recorder"
    }
}
