/*
 * Builds a RecordingCallbackCheck for the session and posts it to the session's callback handler,
 * so the check runs through that handler rather than inline in the caller.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession
import app.recording.RecordingCallbackCheck

internal class BeforeFirstFrameReference(private val session: RecorderSession) : () -> Unit {
    override fun invoke() {
        val emitter =
                RecordingCallbackCheck(session)
        session.callbackHandler.post(emitter)
    }
}
