/*
 * Returns the fixed text "Error in encoder" each time it is invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object EncoderErrorMessage : () -> String {
    override fun invoke(): String {
        return "Error in encoder"
    }
}
