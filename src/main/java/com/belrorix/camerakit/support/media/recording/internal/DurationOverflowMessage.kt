/*
 * Builds a log line comparing a duration in microseconds with the coordinator's maxFrame, read
 * when invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.FrameCoordinator

internal class DurationOverflowMessage(

    private val durationUs: Long,
    private val limits: FrameCoordinator

) : () -> String {
    override fun invoke() = "The ${durationUs}us is out of the defined maximum duration ${limits.maxFrame}us"
}
