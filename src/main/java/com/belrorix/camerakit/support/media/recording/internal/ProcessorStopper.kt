/*
 * Stops the session's frame processor if one is set; otherwise does nothing.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

internal class ProcessorStopper(private val recorder: RecorderSession) : Function0<Unit> {
    override fun invoke() {
        recorder.frameProcessor?.stop()
    }
}
