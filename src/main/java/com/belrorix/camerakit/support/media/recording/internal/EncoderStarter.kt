/*
 * Starts the video encoder unless early setup-and-start mode is set, then posts a recording
 * callback check.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecordingCallbackCheck
import app.recording.RecorderSession
import app.recording.VideoPipeline

internal class EncoderStarter(
    private val recorder: RecorderSession,
    private val processor: VideoPipeline
) : Function0<Unit> {
    override fun invoke() {
        // In EARLY_SETUP_AND_START mode the encoder is not started here.
        if (EarlyInitMode.EARLY_SETUP_AND_START !=
            recorder.earlyInitRecorderMode) {
            processor.logger.log("start encoder")
            processor.encoder.start()
        }
        // Posted in both modes, after any encoder start.
        recorder.callbackHandler.post(RecordingCallbackCheck(recorder))
    }
}
