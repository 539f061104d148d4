/*
 * Builds "Stop, isStopped: " followed by the session's running flag, read at the moment the
 * function is invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioRecorderSource

internal class StopStateMessage(private val session: AudioRecorderSource) : () -> String {
    override fun invoke(): String {
        return "Stop, isStopped: ${session.running.get()}"
    }
}
