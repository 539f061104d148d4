/*
 * Supplies the fixed log text for leaving the noise suppressor disabled.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object NoNoiseSuppressorMessage : () -> String {
    override fun invoke() = "No need to enable noise suppressor"
}
