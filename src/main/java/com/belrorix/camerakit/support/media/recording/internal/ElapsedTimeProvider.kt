/*
 * Reads the Android elapsed-realtime clock in the unit the caller asks for.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.os.SystemClock
import java.util.concurrent.TimeUnit

internal object ElapsedTimeProvider : Function1<TimeUnit, Long> {
    override fun invoke(unit: TimeUnit): Long = when (unit) {
        // Only NANOSECONDS reads the nanosecond clock; every other unit converts from
        // milliseconds, so SECONDS at 2500 ms gives 2.
        TimeUnit.NANOSECONDS -> SystemClock.elapsedRealtimeNanos()
        else -> unit.convert(SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS)
    }
}
