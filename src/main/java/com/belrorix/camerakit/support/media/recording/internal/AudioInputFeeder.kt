/*
 * Feeds one captured audio buffer into an encoder session. On the first call it clears the
 * session's setup flag and subscribes the processing stage to its source with a SampleFormat(1,
 * 2). Each call with data then copies the bytes once, hands them to the processing pass as a
 * frame, and splits them across codec input buffers obtained through a semaphore-guarded signal
 * queue. The original buffer is finally passed to the session consumer and its data released.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioBuffer
import app.recording.AudioStage
import app.recording.EncoderSession
import app.recording.FormatSubscriber
import app.recording.SampleFormat
import audio.AudioFrame
import kotlin.math.min

internal class AudioInputFeeder(

    private val session: EncoderSession,
    private val input: AudioBuffer

) : () -> Unit {

    override fun invoke() {
        session.apply {
            // The flag is cleared before subscribing, so the subscription is attempted at most
            // once per session.
            if (needsSetup) {
                logger.debug(AudioFrameProcessingSetupMessage)
                needsSetup = false
                audioFrameProcessingPass?.let {
                    val stage = it as AudioStage
                    stage.subscription = stage.source.subscribe(FormatSubscriber(SampleFormat(1, 2), stage))
                }
            }
        }
        val bufferSize = input.size
        if (bufferSize > 0) {
            // Copy the input data so it can be handed to the processing pass
            val p = ByteArray(bufferSize)
            input.data.bufferField().get(p)
            val timestamp = input.timestamp
            session.audioFrameProcessingPass?.let {
                (it as AudioStage).audioProcessor.accept(AudioFrame.create(p.size / 2, p))
            }
            var bytesLeft = bufferSize
            var chunkOffset: Int // Find the offset of the input data.
            while (bytesLeft > 0) {
                // Wait for codec to become ready.
                session.signalQueue.semaphore.acquire()
                val input = session.signalQueue.queue.remove()
                val codec = input.codec
                val index = input.index
                // Dequeue input buffer.
                val buffer = try {
                    val dequeueIndex = codec.dequeueInputBuffer(index)
                    if (dequeueIndex < 0) null else codec.buffers.getInputBuffer(dequeueIndex)
                } catch (e: Exception) {
                    // Any failure while dequeuing or fetching the buffer is rethrown as a
                    // CODEC_GET_INPUT_BUFFER error from that codec, keeping the cause.
                    throw codec.createError(CodecErrorType.CODEC_GET_INPUT_BUFFER, e.message, e)
                }
                // A negative dequeue index yields null here and ends the call with
                // InputBufferException.
                if (buffer == null) {
                    throw InputBufferException("Null input buffer")
                }
                // Copy data to input buffers.
                val bytesToRead = buffer.remaining()
                // Each pass writes at most what the codec buffer can hold; e.g. 5000 bytes into
                // 2048-byte buffers go as 2048, 2048 and 904 at offsets 0, 2048 and 4096.
                val bytesToWrite = min(bytesLeft, bytesToRead)
                chunkOffset = bufferSize - bytesLeft
                buffer.position(0)
                buffer.put(p, chunkOffset, bytesToWrite)
                // Send data to codec.
                codec.queueInputBuffer(timestamp, index, bytesToWrite, 0)
                bytesLeft -= bytesToWrite
            }
            // Outside the loop, input again means the constructor's buffer, passed on with its
            // full size.
            session.consumer.consume(
                input.data.bufferField(),
                input.size
            )
        }
        // Data is released even for an empty buffer, but not when an exception escapes earlier.
        input.data.release()
    }

}
