/*
 * Stops a recording session along one of two paths, chosen by its option flags. Positive flags
 * give an asynchronous stop: resources may be released first, the wait-for-stop mode is logged,
 * video stops through an ActionTask on the session scheduler, and audio stops as well. Otherwise
 * the stop is synchronous, and releaseAfterNotify decides whether resources are released before or
 * after audio stops.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.ActionTask
import app.recording.RecorderSession
import app.recording.VideoStopAction

class StartRecordingAction(
    private val recorder: RecorderSession,
    config: Boolean,
) : () -> Unit {
    override fun invoke() {
        val flags = recorder.config.options.flags
        if (flags > 0) {
            // Bit 4 of the flags skips the early release.
            if ((flags and 4) <= 0) {
                recorder.releaseResources()
            }

            recorder.noiseSuppressorEnabled = true

            if (recorder.waitForStop.value) {
                recorder.logger.debug(WaitForStopMessage)
            } else {
                recorder.logger.debug(StopWithoutWaitingMessage)
            }

            // The !! makes this path throw when there is no video component.
            val videoComponent = recorder.videoComponent!!
            val scheduler = recorder.scheduler
            val endOfStream = recorder.config.endOfStream
            videoComponent.logger.debug(VideoStopMessage)
            ActionTask(VideoStopAction(videoComponent, endOfStream))
                .subscribeOn(scheduler)
                .subscribe(videoComponent.stopObserver)
            recorder.audioComponent?.stop(recorder.scheduler)
        } else {
            recorder.logger.debug(SyncStopMessage(recorder))

            if (!recorder.config.releaseAfterNotify) {
                recorder.releaseResources()
                recorder.noiseSuppressorEnabled = true
                recorder.audioComponent?.stop(recorder.scheduler)
            } else {
                recorder.noiseSuppressorEnabled = true
                recorder.audioComponent?.stop(recorder.scheduler)
                recorder.releaseResources()
            }
        }
    }
}
