/*
 * Releases the session's audio component and returns at once if there is none. On the component
 * scheduler, one group releases the codec session, the audio source, the request queue and
 * contentCompat, and then the handler's looper quits.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.ActionCompletable
import app.recording.AudioSource
import app.recording.RecorderSession
import app.recording.TaskGroup

internal class ResourceReleaser(private val recorder: RecorderSession) : Function0<Unit> {
    override fun invoke() {
        val audioComponent = recorder.audioComponent ?: return
        audioComponent.logger.debug(AudioReleaseMessage)
        val actions = arrayOf(
            ActionCompletable(ReleaseSessionAction2(audioComponent.codecController)),
            ActionCompletable(AudioResourceReleaser(audioComponent.audioCapture as
                    AudioSource)),
            ActionCompletable(ClearQueuesAction(audioComponent.requestQueue)),
            ActionCompletable(ReleaseSessionAction(audioComponent.contentCompat))
        )
        TaskGroup(*actions).subscribe(audioComponent.scheduler)
        audioComponent.handler.looper.quitSafely()
    }
}
