/*
 * Produces a log message on demand saying noise suppressor setup is skipped, and shows the
 * session's shouldEnableNoiseSuppressor value.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

class NoiseSuppressorConfigMessage(private val recorder: RecorderSession) : () -> String {
    override fun invoke(): String =
        "Do not need to setup noise suppressor, shouldEnableNoiseSuppressor=" +
                "${recorder.config.shouldEnableNoiseSuppressor}"
}
