/*
 * Stores in the session's timings the milliseconds since startTimeMs, on the boot-relative
 * elapsedRealtime clock, which counts deep sleep.
 */
package app.recording

import android.os.SystemClock

class ElapsedTimeTask(
    val recorder: RecorderSession,
    val startTimeMs: Long,
) : Task2 {
    override fun run() {
        (recorder.clock as RealtimeClock).javaClass
        val elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs
        recorder.timings.elapsedMs = elapsedTimeMs
    }
}
