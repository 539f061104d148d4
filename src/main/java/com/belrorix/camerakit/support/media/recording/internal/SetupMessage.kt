/*
 * Supplies the fixed, one-word log text written at setup.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object SetupMessage : () -> String {
    override fun invoke() = "Setup"
}
