/*
 * Supplies constant message text naming creation of a new audio recorder.
 */
package com.belrorix.camerakit.support.media.recording.internal

object CreateNewAudioRecorderMessage : () -> Any {
    override fun invoke(): Any = "create new audio recorder"
}
