/*
 * Supplies the fixed log text written while waiting for recording to stop.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object WaitForStopMessage : () -> String {
    override fun invoke() = "Waiting for stopping"
}
