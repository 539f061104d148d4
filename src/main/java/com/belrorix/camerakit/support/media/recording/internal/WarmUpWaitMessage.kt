/*
 * Supplies the fixed log text written while waiting for warm-up to finish.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object WarmUpWaitMessage : () -> String {
    override fun invoke() = "Wait until warm up completed"
}
