/*
 * Marks the owner's track as ended on the shared MediaMuxerWrapper and wakes threads waiting on
 * it. The flag is set while holding the muxer's monitor, which notifyAll requires.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.hc

internal class EndOfStreamRunnable(
    private val owner: TrackWriter
) : EventDispatcher {
    override fun run() {
        val trackType = owner.trackType
        val muxer = owner.lazyEncoder.value as MediaMuxerWrapper
        synchronized(muxer) {
            // Any track type other than hc.VIDEO counts as audio.
            if (trackType === hc.VIDEO) {
                muxer.videoEnded = true
            } else {
                muxer.audioEnded = true
            }
            if (muxer.pendingCount > 0L) {
                (muxer as java.lang.Object).notifyAll()
            }
        }
    }
}
