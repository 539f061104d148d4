/*
 * Runs as a no-argument task that hands the session's muxer to each video or audio track that
 * exists. It then points the audio feeder at the audio track.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession
import app.recording.RecordingLogger

class MuxerAttachTask(private val recorder: RecorderSession) : () -> Unit {
    override fun invoke() = with(recorder) {
        recorder.videoTrack?.apply {
            recorder.muxer.also {
                RecordingLogger.debug("set muxer")
                this.muxer = it
            }
        }
        recorder.audioTrack?.apply {
            recorder.muxer.also {
                RecordingLogger.debug("set muxer")
                this.muxer = it
            }
        }
        // If audioTrack is null, the feeder's track is set to null as well.
        recorder.audioFeeder?.apply { track = recorder.audioTrack }
        // Setup completes here only in NOT_EARLY_SETUP mode, after the tracks and the feeder have
        // been wired.
        if (EarlyInitMode.NOT_EARLY_SETUP == earlyInitRecorderMode) {
            RecorderSession.completeSetup(recorder)
        }
    }
}
