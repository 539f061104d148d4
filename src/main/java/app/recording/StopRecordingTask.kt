/*
 * On stop, passes a message to the recorder's message handler, then dispatches a "stop" request
 * carrying a dg message built for this recorder.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.dg
import com.belrorix.camerakit.support.media.recording.internal.pd

class StopRecordingTask(private val recorder: RecorderSession) : OnStopListener {
    override fun onStop() {
        recorder.messageHandler.handle(pd.b)
        val acquiredTokens = CameraRollConfigHolder
        val message = dg(recorder, true)
        val killExistingFrameProcessor = Subscriber2
        recorder.dispatch(setOf(killExistingFrameProcessor), acquiredTokens, "stop", true, message)
    }
}
