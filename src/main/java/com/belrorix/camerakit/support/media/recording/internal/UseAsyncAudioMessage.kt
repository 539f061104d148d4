/*
 * Supplies the fixed log text noting that the asynchronous audio component is used.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object UseAsyncAudioMessage : () -> String {
    override fun invoke() = "Use async audio component"
}
