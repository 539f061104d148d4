/*
 * Stops the session's video pipeline if one is set; otherwise does nothing.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

internal class StageStopper(private val recorder: RecorderSession) : Function0<Unit> {
    override fun invoke() {
        recorder.videoPipeline?.stop()
    }
}
