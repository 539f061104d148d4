/*
 * Releases the session's video component and returns at once if there is none. It releases the
 * encoder's input surface, clears its request queue on the component scheduler and quits the
 * handler's looper.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.ActionCompletable
import app.recording.RecorderSession

internal class RecorderReleaser(private val recorder: RecorderSession) : Function0<Unit> {
    override fun invoke() {
        val videoComponent = recorder.videoComponent ?: return
        videoComponent.logger.debug(VideoReleaseMessage)
        val encoder = videoComponent.videoConfig
        encoder.encoder()
        val inputSurface = encoder.inputSurface
        // A surface the encoder does not own is left for its owner to release.
        if (inputSurface != null && inputSurface.ownsSurface) {
            inputSurface.surface.release()
        }

        val requestQueue = videoComponent.requestQueue
        ActionCompletable(ClearQueuesAction(requestQueue)).subscribe(videoComponent.scheduler)
        // quitSafely lets messages already due run before the looper stops.
        videoComponent.handler.looper.quitSafely()
    }
}
