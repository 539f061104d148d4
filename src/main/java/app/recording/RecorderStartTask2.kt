/*
 * Passes a message to the recorder's message handler, then configures the frame processor's
 * encoder if there is one, and starts it only in early setup-and-start mode.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.fd
import com.belrorix.camerakit.support.media.recording.internal.ze

class RecorderStartTask2(
    private val recorder: RecorderSession,
) : Task2 {
    override fun run() {
        recorder.messageHandler.handle(ze.b)
        recorder.frameProcessor?.let {
            TraceLog.log("config encoder")
            it.configEncoder.configure()
        }

        // In any other mode the encoder is configured here but left unstarted.
        if (fd.EARLY_SETUP_AND_START == recorder.earlyInitRecorderMode) {
            recorder.frameProcessor?.let {
                TraceLog.log("start encoder")
                it.configEncoder.start()
            }
        }
    }
}
