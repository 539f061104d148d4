package app.recording

import android.media.MediaCodec

internal class DrainTask(private val owner: EncoderSession) : Task2 {

    // Waits for a free input buffer and queues an empty end-of-stream buffer into it
    override fun run() {
        val encoderEvents = owner.inputBuffers
        // Blocks until a permit is free. Each permit should pair with one queued entry, since
        // remove throws on an empty queue.
        encoderEvents.permits.acquire()
        val codecData = encoderEvents.queue.remove() as CodecInputData
        // Size 0 and timestamp 0: the buffer carries only the end-of-stream flag.
        codecData.codec.queueInputBuffer(
            0,
            codecData.index,
            0,
            MediaCodec.BUFFER_FLAG_END_OF_STREAM
        )
    }
}
