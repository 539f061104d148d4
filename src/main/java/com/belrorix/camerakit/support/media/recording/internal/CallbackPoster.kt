/*
 * Posts a CallbackRunnable2 for the session onto its callback handler and hands the post call's
 * boolean result back, so the caller can see whether it was accepted.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession
import app.recording.CallbackRunnable2

internal class CallbackPoster(
    private val recorder: RecorderSession
) : () -> Boolean {
    override fun invoke(): Boolean {
        return recorder.callbackHandler.post(CallbackRunnable2(recorder))
    }
}
