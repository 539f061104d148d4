/*
 * When run, stores the milliseconds elapsed since startTime as the recorder's audio encoder init
 * delay.
 */
package app.recording

import android.os.SystemClock

class ElapsedTimeTask2(
    private val recorder: RecorderSession,
    private val startTime: Long
) : Task2 {
    override fun run() {
        recorder.metrics.audioEncoderInitDelayMs = SystemClock.elapsedRealtime() - startTime
    }
}
