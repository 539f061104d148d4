/*
 * Every signal is counted in writtenSamples and queued on the owner. Enabled EventPayload signals
 * also record their presentation time and the current elapsed realtime.
 */
package app.recording

import android.os.SystemClock

internal class PresentationTimeListener(
    private val owner: TrackWriter
) : Consumer2<AsyncSignal> {
    override fun accept(event: AsyncSignal) {
        with(owner) {
            if (event is EventPayload) {
                val pts = (event.output as EncodedOutput).info.presentationTimeUs
                if (isEnabled) {
                    // Microseconds become milliseconds by truncation, e.g. 33366 becomes 33.
                    lazyMuxer.value.add(pts / 1000)
                    lazyFlusher.value.add(SystemClock.elapsedRealtime())
                }
            }
            writtenSamples++
            sampleQueue.add(event)
        }
    }
}
