/*
 * Returns nanoseconds since the clock's start: provider 5_000_000_000 minus startNanos
 * 3_000_000_000 gives 2_000_000_000.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.Clock
import java.util.concurrent.TimeUnit

internal class ElapsedSinceStart(
    private val clock: Clock
) : Function0<Long> {
    override fun invoke(): Long = clock.provider(TimeUnit.NANOSECONDS) - clock.startNanos
}
