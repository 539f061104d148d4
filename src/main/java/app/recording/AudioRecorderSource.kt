/*
 * Feeds audio into a sample queue. On the first read it pads the stream with silent samples
 * covering the time since the recorded start event, so audio lines up with the shared event
 * timeline. It reads event timestamps under the timeline's read lock and writes the resulting
 * audio offset into timeline.offsets. samplesWritten counts the samples enqueued so far and sets
 * each silent buffer's timestamp.
 */
package app.recording

import android.media.audiofx.NoiseSuppressor
import com.belrorix.camerakit.support.media.recording.internal.b3_2
import com.belrorix.camerakit.support.media.recording.internal.c3
import com.belrorix.camerakit.support.media.recording.internal.d3
import com.belrorix.camerakit.support.media.recording.internal.l4_2
import com.belrorix.camerakit.support.media.recording.internal.n4_2
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import app.recording.ObjectPool

private const val MEDIACODEC_MAX_AUDIO_FRAME_SIZE = 2048

internal class AudioRecorderSource(
        mediaTransaction: SourceKey,
        private val timeline: EventTimeline,
        private val codecMarker: CodecMarker,
        private val clock: SessionClock,
        onError: ErrorCallback
) : AudioSource {

    private val logger = RecordingLogger(
            owner = "AudioRecorderSource",
            mediaTransaction = mediaTransaction
    )

    private val audioBufferPool = ObjectPool<ResettableBuffer>(20)
    private val sampleQueue = MediaCodecHandle(SampleQueueConfig.DEFAULT, true)
    private val recording = AtomicBoolean(false)

    private lateinit var audioConfig: AudioRecorderConfiguration
    private var recorder: AudioRecordWrapper? = null
    private var ns: NoiseSuppressor? = null

    private var released = false
    private var started = false
    private var stopRequested = false

    private var samplesWritten = 0

    /**
     * Converts at 88200 samples per second and rounds odd results up. For example, 15 ms gives
     * 88200*15/1000 = 1323, which becomes 1324.
     */
    private fun durationToSamples(durationMs: Long): Int {
        val samples = (88200 * durationMs / 1000).toInt()
        // Round up to an even number.
        return if ((samples and 1) == 1) samples + 1 else samples
    }

    fun onBytesRead(bytesRead: Int) {
        EncoderUtils.getInstance()
        // Only the first call pads with silence; every later call just logs.
        if (started) {
            logger.debug(b3_2.b)
        } else {
            started = true
            val event = l4_2.STARTED
            val lock = timeline.readWriteLock.readLock()
            val elapsed = lock.withLock {
                val startedTime = timeline.definedEventTimestampsMs[event] ?: -1L
                // A missing first-video-frame entry becomes Long.MIN_VALUE, so the max below falls
                // back to the start event alone.
                val firstVideoFrame = timeline.definedEventTimestampsMs[l4_2.FIRST_VIDEO_FRAME] ?: Long.MIN_VALUE
                val elapsedSinceEvent = timeline.currentTimeMs() - max(startedTime, firstVideoFrame)
                timeline.logger.debug(n4_2(event, startedTime, elapsedSinceEvent))
                // If no start event exists, the result is -1 even when a first video frame is
                // recorded.
                if (startedTime == -1L) -1L else elapsedSinceEvent
            }

            if (elapsed == -1L) {
                // No start event has been recorded, so no silent samples are sent.
                logger.debug(c3.b)
            } else {
                val samplesToSend = durationToSamples(elapsed)
                val leftSamples = Ref.IntRef().apply {
                    // Subtracts bytesRead and the samples already written from the target. For
                    // example, 1324 target, 300 read and 0 written leaves 1024.
                    element = samplesToSend - bytesRead - samplesWritten
                }
                val offset = TimeUnit.MICROSECONDS.toMillis(AudioRecorderConfiguration.durationOf(leftSamples.element))
                // The offset is stored even when leftSamples is zero or negative, in which case
                // the loop below enqueues nothing.
                timeline.offsets.audioOffsetMs = offset
                logger.debug(d3(elapsed, samplesToSend, bytesRead, this, leftSamples))
                // One zero-filled direct buffer is allocated per padding pass. Every enqueued
                // AudioBuffer in this loop shares it.
                val silentBuffer: ResettableBuffer by lazyOf(
                        WrappedByteBuffer(ByteBuffer.allocateDirect(MEDIACODEC_MAX_AUDIO_FRAME_SIZE))
                )
                while (leftSamples.element > 0) {
                    // Chunks are capped at 2048 samples, so 5000 samples are sent as 2048, 2048
                    // and 904, each stamped from the running samplesWritten.
                    val samplesSent = min(leftSamples.element, MEDIACODEC_MAX_AUDIO_FRAME_SIZE)
                    val timestampUs = AudioRecorderConfiguration.durationOf(samplesWritten)
                    val audioBuffer = AudioBuffer(silentBuffer, samplesSent, timestampUs)
                    sampleQueue.enqueue(audioBuffer)
                    samplesWritten += samplesSent
                    leftSamples.element -= samplesSent
                }
            }
        }
    }
}
