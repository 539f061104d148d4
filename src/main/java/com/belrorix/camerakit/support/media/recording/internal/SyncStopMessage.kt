/*
 * Builds a log line for a synchronous stop naming the codec from the recorder's config at invoke
 * time.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

internal class SyncStopMessage(

    private val recorder: RecorderSession

) : () -> String {
    override fun invoke() = "stop recording in sync mode, should stop codec firstly: ${recorder.config.codecName}"
}
