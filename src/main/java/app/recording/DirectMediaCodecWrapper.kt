/*
 * Adapts MediaCodec to MediaCodecApi by forwarding each call directly, with no lock of its own.
 * Callers must therefore respect MediaCodec's own rules on threads and call order. Unlike
 * LockedMediaCodec, concurrent calls reach the codec unserialized.
 */
package app.recording

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import java.nio.ByteBuffer

class DirectMediaCodecWrapper(val mediaCodec: MediaCodec) : MediaCodecApi {
  override fun dequeueInputBuffer(timeoutUs: Long): Int {
    return mediaCodec.dequeueInputBuffer(timeoutUs)
  }

  override fun getInputBuffer(index: Int): ByteBuffer? {
    return mediaCodec.getInputBuffer(index)
  }

  override fun queueInputBuffer(presentationTimeUs: Long, index: Int, size: Int, flags: Int) {
    // The interface puts the timestamp first, while MediaCodec takes index, offset, size, time and
    // flags; offset is always 0.
    mediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
  }

  override fun dequeueOutputBuffer(info: MediaCodec.BufferInfo, timeoutUs: Long): Int {
    return mediaCodec.dequeueOutputBuffer(info, timeoutUs)
  }

  override fun releaseOutputBuffer(index: Int) {
    // Passes render as false, so released buffers are never drawn to a surface.
    mediaCodec.releaseOutputBuffer(index, false)
  }

  override fun getOutputBuffer(index: Int): ByteBuffer? {
    return mediaCodec.getOutputBuffer(index)
  }

  override fun getOutputFormat(): MediaFormat {
    return mediaCodec.outputFormat
  }

  override fun start() {
    mediaCodec.start()
  }

  override fun stop() {
    mediaCodec.stop()
  }

  override fun createInputSurface(): Surface {
    // MediaCodec only allows this between configure and start.
    return mediaCodec.createInputSurface()
  }

  override fun signalEndOfInputStream() {
    mediaCodec.signalEndOfInputStream()
  }

  override fun release() {
    mediaCodec.release()
  }

  override fun reset() {
    mediaCodec.reset()
  }

  override fun getName(): String {
    return mediaCodec.name
  }

  override fun flush() {
    mediaCodec.flush()
  }

  override fun configure(format: MediaFormat?) {
    // Always configures an encoder with no output surface and no crypto.
    mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
  }

  override fun setParameters(bundle: Bundle?) {
    mediaCodec.setParameters(bundle)
  }

  override fun setCallback(callback: CodecEventListener?, handler: Handler) {
    // Listener events arrive through the adapter on the handler's thread.
    val callbackAdapter = CodecCallbackAdapter(callback)
    mediaCodec.setCallback(callbackAdapter, handler)
  }
}
