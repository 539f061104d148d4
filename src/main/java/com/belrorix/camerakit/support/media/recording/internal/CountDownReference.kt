/*
 * Wraps the session's countDownRecordingTask call so it can be passed wherever a () -> Unit is
 * expected.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

internal class CountDownReference(private val session: RecorderSession) : () -> Unit {
    override fun invoke()  {
        session.countDownRecordingTask()
    }
}
