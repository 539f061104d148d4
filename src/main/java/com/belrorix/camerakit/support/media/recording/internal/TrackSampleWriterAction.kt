/*
 * Processes one encoder signal on behalf of a TrackWriter. Encoded output is resolved to the
 * codec's output buffer, written to the muxer once its write condition opens and under the muxer's
 * lock, optionally timed, and then released back to the codec. A format change adds the track to
 * the muxer only when the muxer lacks that track type, marking the writer ready for video and
 * running otherwise. Apart from encoded output whose buffer did not resolve, each signal ends by
 * incrementing sampleCount and being appended to the writer's bounded queue.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.MediaCodec
import android.os.SystemClock
import app.recording.AsyncSignal
import app.recording.EncodedOutput
import app.recording.EventPayload
import app.recording.FormatChangeSignal
import app.recording.MediaMuxerWrapper
import app.recording.TrackWriter
import java.nio.ByteBuffer

class TrackSampleWriterAction(
    private val event: AsyncSignal,
    private val recorder: TrackWriter,
) : () -> Unit {
    override fun invoke() {
        when (event) {
            is EventPayload -> {
                val output = event.payload as EncodedOutput
                val codec = output.codec
                val index = output.index
                val bufferInfo = output.bufferInfo

                var encodedData: ByteBuffer? = null

                try {
                    val outputBufferIndex = codec.outputBufferIndex(index)
                    // A negative resolved index leaves encodedData null, so the write, release,
                    // count and queue steps are all skipped for this output.
                    if (outputBufferIndex >= 0) {
                        encodedData = codec.buffers.getOutputBuffer(outputBufferIndex)
                    }
                } catch (e: Exception) {
                    // Any failure while fetching the buffer is rethrown as the codec's error,
                    // tagged with the get-output-buffer operation and keeping the original as the
                    // cause.
                    throw codec.codecError(
                        CodecOperation.CODEC_GET_OUTPUT_BUFFER,
                        e.message,
                        e,
                    )
                }

                if (encodedData != null) {
                    val loopTime = SystemClock.elapsedRealtime()

                    // Zero-size buffers bypass the muxer but are still released, counted and
                    // queued below.
                    if (bufferInfo.size != 0) {
                        val muxer = recorder.encoder.value as MediaMuxerWrapper
                        val track = recorder.trackType
                        // block waits up to 10000 ms. If the condition stays closed, a
                        // MuxerException with the track and muxer state details is thrown before
                        // the codec buffer is released.
                        if (!muxer.writeCondition.block(10000L)) {
                            throw MuxerException(
                                "The write condition is not opened while trying to write sample data to track: " +
                                    "$track, details: ${muxer.stateDetails()}"
                            )
                        }
                        // Locking the muxer keeps the state check and the write together,
                        // excluding other code that locks the same muxer.
                        synchronized(muxer) {
                            val state = muxer.state
                            // When the muxer has not started, the sample is only logged, and it is
                            // still released and counted below.
                            if (state != MuxerState.STARTED) {
                                muxer.logger.logFormat("Muxer not in started state during writing %s", state)
                            } else if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                muxer.writeCodecConfig(track, encodedData, bufferInfo)
                            } else {
                                muxer.prepareSample(track, bufferInfo)
                                muxer.writeSample(track, encodedData, bufferInfo)
                            }
                        }
                    }

                    // loopTime is taken before the wait on the write condition, so the recorded
                    // duration includes any time spent blocked there.
                    if (recorder.enabled) {
                        val record = recorder.payload.value
                        record.record(SystemClock.elapsedRealtime() - loopTime)
                    }

                    // The codec's buffer is released only after the muxer has finished with
                    // encodedData, because the buffer belongs to the codec again after release.
                    codec.releaseOutputBuffer(index)

                    recorder.sampleCount++

                    recorder.queue.addBounded(event)
                }
            }
            is FormatChangeSignal -> {
                // A track is only added when the muxer does not have one of this type yet.
                if ((recorder.trackType != TrackType.VIDEO || (recorder.muxer.get() as MediaMuxerWrapper).hasVideo())
                    && (recorder.trackType != TrackType.AUDIO || (recorder.muxer.get() as MediaMuxerWrapper).hasAudio())
                ) {
                    // Example: a video writer whose muxer already has video lands here and only
                    // counts and queues. A track type that is neither VIDEO nor AUDIO makes both
                    // clauses true, so it always lands here too.
                    recorder.sampleCount++
                    recorder.queue.addBounded(event)
                } else {
                    (recorder.encoder.value as MediaMuxerWrapper).addTrack(event.format)
                    // Adding a video track sets ready, and any other track type sets running.
                    if (recorder.trackType == TrackType.VIDEO) {
                        recorder.ready = true
                    } else {
                        recorder.running = true
                    }
                    recorder.sampleCount++
                    recorder.queue.addBounded(event)
                }
            }
            else -> {
                // Any other signal type is only counted and queued.
                recorder.sampleCount++
                recorder.queue.addBounded(event)
            }
        }
    }
}
