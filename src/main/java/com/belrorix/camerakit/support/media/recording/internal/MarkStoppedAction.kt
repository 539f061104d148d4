package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioRecorderSource

/**
 * Changes shared session state that StopStateMessage reads when it is invoked.
 */
internal class MarkStoppedAction(private val session: AudioRecorderSource) : () -> Unit {
    override fun invoke()  {
        // The stop message is built but never logged.
        val msg = StopStateMessage(session)
        session.running.set(true)
    }
}
