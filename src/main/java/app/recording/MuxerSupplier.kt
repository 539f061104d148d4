/*
 * Returns the session's muxer, read from the session on every get call.
 */
package app.recording

import com.google.common.base.Supplier

/**
 * Supplies the muxer of [session].
 */
internal class MuxerSupplier(
  private val session: RecorderSession,
) : Supplier<MediaMuxerWrapper> {
  override fun get(): MediaMuxerWrapper {
    return session.muxer
  }
}
