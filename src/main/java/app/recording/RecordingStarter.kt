/*
 * Task that builds the recording's muxer for the configured output file, attaches it to the
 * recorder, and stores in muxerInitMs how long that setup took.
 */
package app.recording

import android.os.SystemClock

import com.belrorix.camerakit.support.media.recording.internal.jc
import com.belrorix.camerakit.support.media.recording.internal.kc

class RecordingStarter(val recorder: RecorderSession) : Task {
    override fun run() {
        // The clock is monotonic, so the measured span, which covers muxer construction and the
        // config check, ignores wall-clock changes.
        val setupTime = SystemClock.elapsedRealtime()
        val stopRecordingTask = StopRecordingTask(recorder)
        val muxer = MediaMuxerWrapper(
            recorder.pipeline.mediaTransaction,
            SingleFileOutput(recorder.config.outputFile.path),
            recorder.config.muxerFlag,
            0,
            recorder.formatCallback.value,
            kc.RECORDING,
            jc.DEFAULT,
            recorder.config.muxerLimit,
            stopRecordingTask
        )
        // This is set before the check below, so the muxer stays attached even if that check
        // throws.
        recorder.muxer = muxer
        // Reading config again fails fast if it is not set while the muxer already holds an entry
        if (muxer.entries.lastOrNull()?.payload != null) {
            recorder.config
        }
        val initializeMS = SystemClock.elapsedRealtime() - setupTime
        recorder.timings.muxerInitMs = initializeMS
    }
}
