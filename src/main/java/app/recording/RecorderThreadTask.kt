/*
 * Body of a recorder worker thread: it names the thread, runs onStart, then repeats processStep
 * until the recorder asks to stop. An Exception from any of these steps is wrapped, with the
 * thread name and stack trace, in a RecordingFailure and reported to the recorder. When given,
 * onStop runs afterwards and its exceptions are only logged. onThreadFinished is then called from
 * the finally block.
 */
package app.recording

import android.util.Log
import com.belrorix.camerakit.support.media.recording.internal.qd
import com.belrorix.camerakit.support.media.recording.internal.rd
import com.belrorix.camerakit.support.media.recording.internal.sd

internal class RecorderThreadTask(
    private val threadName: String,
    private val onStart: (() -> Unit)?,
    private val recorder: RecorderSession,
    private val processStep: () -> Unit,
    private val onStop: (() -> Boolean)?
) : Runnable {

    override fun run() {
        try {
            Thread.currentThread().name = threadName
            onStart?.invoke()

            // stopRequested is checked before each step, so no step runs if a stop was requested
            // first.
            while (!recorder.stopRequested) {
                processStep()
            }
            qd(threadName)
            recorder.logger.javaClass
        } catch (exception: Exception) {
            rd(threadName)
            recorder.logger.javaClass
            val failureMessage = "$threadName:${Log.getStackTraceString(exception)}"
            val recordingFailure = RecordingFailure(failureMessage, exception)
            recorder.reportFailure(recordingFailure)
        } finally {
            if (onStop != null) {
                try {
                    // The Boolean that onStop returns is not used here.
                    onStop.invoke()
                } catch (exception: Exception) {
                    sd(threadName)
                    recorder.logger.javaClass
                }
            }
            recorder.onThreadFinished()
        }
    }
}
