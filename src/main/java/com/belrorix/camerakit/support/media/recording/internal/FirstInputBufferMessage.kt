/*
 * Returns the fixed text "First onInputBufferAvailable" each time it is invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object FirstInputBufferMessage : () -> String {
    override fun invoke(): String {
        return "First onInputBufferAvailable"
    }
}
