/*
 * Keeps one millisecond timestamp per l4_2 event under a read-write lock and measures a section as
 * the gap between two recorded events. Writers take the write lock, so a repeated event is
 * reported through p4_2 and then overwritten with the newer time. Readers of section lengths share
 * the read lock. The companion turns an AudioRecord timestamp into a millisecond time for frame
 * position zero on the AudioTimestamp clock.
 */
package app.recording

import android.media.AudioRecord
import android.media.AudioTimestamp
import com.belrorix.camerakit.support.media.recording.internal.l4_2
import com.belrorix.camerakit.support.media.recording.internal.m4_2
import com.belrorix.camerakit.support.media.recording.internal.o4_2
import com.belrorix.camerakit.support.media.recording.internal.p4_2
import java.util.EnumMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

internal class EventTimeline(
    mediaTransaction: SourceKey,
    private val clock: TimeSource
) {
    private val logger = RecordingLogger("AudioRecordingTracker", mediaTransaction)
    private val readWriteLock = ReentrantReadWriteLock()
    /**
     * Keys are the l4_2 constants, and each holds at most one timestamp.
     */
    private val timeline = EnumMap<l4_2, Long>(l4_2::class.java)

    private val eventTimestamps = SectionTracker()

    fun recordEvent(event: l4_2, timestampMillis: Long) = readWriteLock.writeLock().withLock {
        if (event in timeline) {
            p4_2(event)
            logger.javaClass
        }
        timeline[event] = timestampMillis
    }

    /**
     * Returns the time of section.a() minus the time of section.b(), or -1 if either is missing.
     * With a at 1500 and b at 1000 the result is 500. The value is passed to o4_2 before it is
     * returned.
     */
    fun sectionDuration(section: m4_2): Long {
        val sectionDuration = readWriteLock.readLock().withLock {
            val duration = when {
                section.b() !in timeline -> -1L
                section.a() !in timeline -> -1L
                else -> timeline[section.a()]!! - timeline[section.b()]!!
            }
            o4_2(section, duration)
            logger.javaClass
            duration
        }
        return sectionDuration
    }

    internal val nowMillis: Long
        get() {
            clock.javaClass
            return System.currentTimeMillis()
        }

    internal companion object {
        fun audioRecordTimestamp(
            audioRecord: AudioRecordSource,
            audioConfig: AudioRecorderConfiguration
        ): Long? {
            val audioTimestamp = AudioTimestamp()
            val result = audioRecord.getTimestamp(audioTimestamp)
            // Any result other than AudioRecord.SUCCESS gives null, so callers must handle a
            // missing timestamp.
            return if (result == AudioRecord.SUCCESS) {
                audioTimestampToMillis(audioTimestamp, audioConfig)
            } else {
                null
            }
        }

        // The frame position is converted to nanoseconds at a fixed 44.1 kHz sample rate.
        fun audioTimestampToMillis(
            audioTimestamp: AudioTimestamp,
            audioConfig: AudioRecorderConfiguration
        ): Long {
            // Subtracts the time the recorded frames span from the capture time. A framePosition
            // of 44100 at nanoTime 5000000000 gives 4000000000 ns, returned as 4000 ms. The double
            // is truncated toward zero.
            val framesStartNanos = audioTimestamp.nanoTime -
                    audioTimestamp.framePosition.toDouble() / 44100 * 1000000000L
            return TimeUnit.NANOSECONDS.toMillis(framesStartNanos.toLong())
        }
    }
}
