/*
 * Lazily supplies the log text reporting that an audio frame was already compensated.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object AlreadyCompensatedMessage : () -> String {
    override fun invoke() = "The audio frame was already compensated"
}
