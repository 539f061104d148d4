/*
 * Stops the audio source's recorder and releases its effect after logging a release message; a
 * null effect is skipped.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioSource

internal class AudioResourceReleaser(private val session: AudioSource) : Function0<Unit> {
    override fun invoke() {
        session.logger.debug(ReleaseMessage)
        val audioRecorder = session.audioRecorder
        audioRecorder.stop2()
        session.effect?.release()
    }
}
