/*
 * Builds a log line that reports the session config's externalAudioSource value.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

internal class ExternalAudioLogMessage(
    private val recorder: RecorderSession
) : Function0<String> {
    override fun invoke(): String =
        "Use externalAudioSource: ${recorder.config.externalAudioSource}"
}
