/*
 * Supplies the fixed log text that marks the muxer setup step.
 */
package com.belrorix.camerakit.support.media.recording.internal

object SetupMuxerMessage : () -> String {
    override fun invoke(): String = "setupMuxer"
}
