/*
 * Builds the log line for a first frame not yet reached, from the bytesRead counter as it stands
 * at invoke time and the timeline's first-video-frame time.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioSource
import kotlin.jvm.internal.Ref

internal class FrameNotReachedLogMessage(
    private val bytesRead: Ref.IntRef,
    private val session: AudioSource
) : Function0<String> {
    override fun invoke(): String {
        val timeline = session.timeline
        // The read lock guards the map lookup; finally releases it even on an exception.
        val lock = timeline.readWriteLock.readLock()
        lock.lock()
        val firstVideoFrameTimeMs = try {
            timeline.eventTimesMs[TimelineEvent.FIRST_VIDEO_FRAME]
        } finally {
            lock.unlock()
        }
        return "isFirstFrameReached is false. bytesRead:${bytesRead.element}, FirstVideoFrameArrivalTimeInMs:$firstVideoFrameTimeMs"
    }
}
