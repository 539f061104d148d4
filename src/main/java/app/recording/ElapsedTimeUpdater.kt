package app.recording

import android.os.SystemClock

/** Records the time elapsed since [startTimeMs] in the owner's recording stats. */
internal class ElapsedTimeUpdater(
    private val owner: RecordingComponent,
    private val startTimeMs: Long
) : Action {
    override fun run() {
        // The owner's clock must be a RealtimeClock.
        owner.clock as RealtimeClock
        // Both values share the elapsedRealtime base, e.g. start 1000, now 4500 gives 3500 ms.
        owner.stats.elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs
    }
}
