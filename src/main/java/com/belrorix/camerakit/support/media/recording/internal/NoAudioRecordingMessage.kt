/*
 * Returns a fixed message saying audio is not recorded, so no audio encoder setup is needed.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object NoAudioRecordingMessage : () -> String {
    override fun invoke(): String = "should not record audio, no need to setup audio encoder"
}
