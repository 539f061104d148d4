/*
 * Builds the first-audio-frame log line from bytesRead, total audio samples written and the
 * timeline's first-video-frame time; the IntRef is read at invoke time, so its current value
 * shows.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioSource
import kotlin.jvm.internal.Ref

internal class FirstAudioFrameLogMessage(
    private val bytesRead: Ref.IntRef,
    private val session: AudioSource
) : Function0<String> {
    override fun invoke(): String {
        val timeline = session.timeline
        // The map is read under the timeline's read lock, and finally unlocks even if the lookup
        // throws.
        val lock = timeline.readWriteLock.readLock()
        lock.lock()
        val firstVideoFrameTimeMs = try {
            timeline.eventTimesMs[TimelineEvent.FIRST_VIDEO_FRAME]
        } finally {
            lock.unlock()
        }
        return "First audio frame reached, bytesRead: ${bytesRead.element} totalBytesSent:${session.totalAudioSamplesWritten} firstVideoFrameTimeMs:$firstVideoFrameTimeMs"
    }
}
