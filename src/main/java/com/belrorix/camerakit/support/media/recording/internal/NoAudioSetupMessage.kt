/*
 * Supplies the log text for skipping audio recorder setup when audio is not recorded.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object NoAudioSetupMessage : () -> String {
    override fun invoke() = "should not record audio, no need to setup audio recorder"
}
