/*
 * Wraps a RecorderSession as a no-argument function that calls its countDownRecordingTask.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

class CountDownRecordingTaskReference(private val receiver: RecorderSession) : () -> Unit {
    override fun invoke() = receiver.countDownRecordingTask()
}
