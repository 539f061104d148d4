/*
 * Posts a FailureReporter for the recorder and error holder to the recorder's callback handler,
 * then sets callbackPosted right away, before the report has necessarily run.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.ErrorHolder
import app.recording.FailureReporter
import app.recording.RecorderSession

internal class PostCallbackAction(

    private val recorder: RecorderSession,
    private val callback: ErrorHolder

) : () -> Unit {

    override fun invoke() {
        recorder.callbackHandler.post(FailureReporter(recorder, callback))
        recorder.callbackPosted = true
    }

}
