/*
 * Forwards MediaCodecApi calls to MediaCodec like DirectMediaCodecWrapper, but every call runs
 * while holding a single lock. Calls from different threads therefore reach the codec one at a
 * time. Callback events, delivered later on the handler, run outside this lock.
 */
package app.recording

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LockedMediaCodec(private val mediaCodec: MediaCodec) : MediaCodecApi {

  /**
   * Fair mode grants the lock to waiting threads in arrival order. Being reentrant, it lets a
   * thread that already holds it enter again.
   */
  private val lock = ReentrantLock(true)

  /**
   * The lock stays held for the whole timeout, so a 10000 µs wait can block every other call for
   * up to 10 ms.
   */
  override fun dequeueInputBuffer(timeoutUs: Long): Int = lock.withLock {
    mediaCodec.dequeueInputBuffer(timeoutUs)
  }

  override fun getInputBuffer(index: Int): ByteBuffer? = lock.withLock {
    mediaCodec.getInputBuffer(index)
  }

  override fun queueInputBuffer(presentationTimeUs: Long, index: Int, size: Int, flags: Int) = lock.withLock {
    // Argument order is rearranged for MediaCodec, and offset is always 0.
    mediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
  }

  override fun dequeueOutputBuffer(info: MediaCodec.BufferInfo, timeoutUs: Long): Int = lock.withLock {
    mediaCodec.dequeueOutputBuffer(info, timeoutUs)
  }

  override fun releaseOutputBuffer(index: Int) = lock.withLock {
    // Passes render as false, so buffers are never drawn to a surface.
    mediaCodec.releaseOutputBuffer(index, false)
  }

  override fun getOutputBuffer(index: Int): ByteBuffer? = lock.withLock {
    mediaCodec.getOutputBuffer(index)
  }

  override fun getOutputFormat(): MediaFormat = lock.withLock {
    mediaCodec.outputFormat
  }

  override fun start() = lock.withLock {
    mediaCodec.start()
  }

  override fun stop() = lock.withLock {
    mediaCodec.stop()
  }

  override fun createInputSurface(): Surface = lock.withLock {
    mediaCodec.createInputSurface()
  }

  override fun signalEndOfInputStream() = lock.withLock {
    mediaCodec.signalEndOfInputStream()
  }

  override fun release() = lock.withLock {
    mediaCodec.release()
  }

  override fun getName(): String = lock.withLock {
    mediaCodec.name
  }

  override fun flush() = lock.withLock {
    mediaCodec.flush()
  }

  override fun reset() = lock.withLock {
    mediaCodec.reset()
  }

  override fun configure(format: MediaFormat?) = lock.withLock {
    // Always configures as an encoder, with no surface and no crypto.
    mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
  }

  override fun setParameters(bundle: Bundle?) = lock.withLock {
    mediaCodec.setParameters(bundle)
  }

  override fun setCallback(callback: CodecEventListener?, handler: Handler) = lock.withLock {
    // Only registering the callback is locked; the adapter's events later run on the handler
    // without this lock.
    val callbackAdapter = CodecCallbackAdapter(callback)
    mediaCodec.setCallback(callbackAdapter, handler)
  }
}
