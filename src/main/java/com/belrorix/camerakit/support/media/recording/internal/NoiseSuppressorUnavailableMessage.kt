/*
 * Supplies a fixed log message saying the noise suppressor is unavailable.
 */
package com.belrorix.camerakit.support.media.recording.internal

object NoiseSuppressorUnavailableMessage : () -> String {
    override fun invoke(): String = "Noise suppressor is not available"
}
