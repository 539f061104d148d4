/*
 * Wraps a MediaCodec so each call runs under one fair lock, and drives the codec by polling rather
 * than through MediaCodec's own callbacks. start starts the codec once and sets running. When
 * setCallback has supplied a listener, start also posts run to that handler, where buffers are
 * dequeued and forwarded to the listener. stop, flush and reset clear running, which ends the
 * loop, so setCallback must come before start.
 */
package app.recording

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LockedCodec(private val mediaCodec: MediaCodec) : MediaCodecApi, Runnable {

    private var callback: CodecEventListener? = null

    // Set once input comes from a Surface; input buffers are then not polled
    private var surfaceMode: Boolean = false
    /**
     * running gates the dequeues and the poll loop; started keeps the codec from being started or
     * stopped twice.
     */
    private val running = AtomicBoolean(false)
    private val started = AtomicBoolean(false)
    /**
     * Fair, so the longest-waiting thread gets the lock next and the poll loop cannot starve other
     * callers.
     */
    private val lock = ReentrantLock(true)
    private var handler: Handler? = null

    override fun start() {
        lock.withLock {
            if (!started.getAndSet(true)) {
                mediaCodec.start()
            }
            running.set(true)
            if (callback != null) {
                // setCallback stores the handler together with the callback, so a non-null
                // callback means a handler was set in the same call.
                handler!!.post(this)
            }
        }
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return lock.withLock {
            mediaCodec.getInputBuffer(index)
        }
    }

    override fun dequeueInputBuffer(timeout: Long): Int {
        return lock.withLock {
            // When not running this returns -1, which equals MediaCodec.INFO_TRY_AGAIN_LATER, so
            // callers see no buffer available.
            if (running.get()) mediaCodec.dequeueInputBuffer(timeout) else -1
        }
    }

    override fun stop() {
        lock.withLock {
            running.set(false)
            // Only the first stop after a start reaches the codec; later calls just clear running.
            if (started.getAndSet(false)) {
                mediaCodec.stop()
            }
        }
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return lock.withLock {
            mediaCodec.getOutputBuffer(index)
        }
    }

    override fun flush() {
        lock.withLock {
            // Clearing running ends the poll loop, so start must be called again to resume polling
            // after a flush.
            running.set(false)
            mediaCodec.flush()
        }
    }

    override fun releaseOutputBuffer(index: Int) {
        lock.withLock {
            mediaCodec.releaseOutputBuffer(index, false)
        }
    }

    override fun createInputSurface(): Surface {
        lock.withLock {
            surfaceMode = true
            return mediaCodec.createInputSurface()
        }
    }

    override val outputFormat: MediaFormat
        get() = lock.withLock {
            mediaCodec.outputFormat
        }

    override fun setParameters(params: Bundle) {
        lock.withLock {
            mediaCodec.setParameters(params)
        }
    }

    override fun queueInputBuffer(inputTimeStampMicros: Long, index: Int, size: Int, flags: Int) {
        lock.withLock {
            mediaCodec.queueInputBuffer(index, 0, size, inputTimeStampMicros, flags)
        }
    }

    override fun release() {
        lock.withLock {
            mediaCodec.release()
        }
    }

    override fun reset() {
        lock.withLock {
            // A reset codec is unconfigured and not started, so the next start starts it again.
            running.set(false)
            started.set(false)
            mediaCodec.reset()
        }
    }

    override fun signalEndOfInputStream() {
        lock.withLock {
            mediaCodec.signalEndOfInputStream()
        }
    }

    override val name: String
        get() = lock.withLock {
            mediaCodec.name
        }

    override fun dequeueOutputBuffer(info: MediaCodec.BufferInfo, timeout: Long): Int {
        return lock.withLock {
            if (running.get()) mediaCodec.dequeueOutputBuffer(info, timeout) else -1
        }
    }

    override fun configure(format: MediaFormat?) {
        lock.withLock {
            // Uses no surface or crypto, and the codec is always configured as an encoder.
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        }
    }

    override fun setCallback(callback: CodecEventListener?, handler: Handler) {
        lock.withLock{
            this.handler = handler
            this.callback = callback
        }
    }

    // Polls the codec and forwards its events until it stops running or reaches end of stream
    override fun run() {
        val codec = mediaCodec
        // running is checked again on each pass, so stop, flush, reset or an error ends the loop
        // within one iteration.
        while (running.get()) {
            try {
                if (!surfaceMode) {
                    val inputBufferId = dequeueInputBuffer(0)
                    if (inputBufferId >= 0) {
                        this.callback?.onInputBufferAvailable(codec, inputBufferId)
                    }
                }
                val info = MediaCodec.BufferInfo()
                // A zero timeout never blocks while the lock is held. A result of -1 leaves
                // info.flags at 0, so the loop sleeps and retries.
                val outputBufferId = dequeueOutputBuffer(info, 0)
                if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    this.callback?.let { listener ->
                        val format = lock.withLock { if (running.get()) mediaCodec.outputFormat else null }
                        format?.let { listener.formatListener.onOutputFormatChanged(codec, it) }
                    }
                } else if (outputBufferId >= 0) {
                    this.callback?.onOutputBufferAvailable(codec, outputBufferId, info)
                }

                // End of stream reached, stop polling
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    running.set(false)
                } else {
                    // A 3 ms pause between polls keeps the loop from spinning while no buffers are
                    // ready.
                    Thread.sleep(3)
                }
            } catch (e: Exception) {
                // An exception is reported once and ends polling until start is called again.
                this.callback?.onError(codec, e)
                running.set(false)
            }
        }
    }
}
