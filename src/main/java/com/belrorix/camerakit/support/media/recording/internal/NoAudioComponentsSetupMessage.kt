/*
 * Supplies constant text saying audio components are skipped because audio is not recorded.
 */
package com.belrorix.camerakit.support.media.recording.internal

object NoAudioComponentsSetupMessage : () -> Any {
    override fun invoke(): Any = "should not record audio, no need to setup audio components"
}
