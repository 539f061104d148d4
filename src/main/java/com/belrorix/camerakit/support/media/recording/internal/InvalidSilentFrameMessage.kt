/*
 * Supplies the log text for when an invalid audio duration blocks silent-frame compensation.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object InvalidSilentFrameMessage : () -> String {
    override fun invoke() = "Invalid audio duration, could not compensate silent audio frame"
}
