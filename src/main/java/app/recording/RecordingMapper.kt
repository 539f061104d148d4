/*
 * Maps each AsyncSignal to an ActionCompletable wrapping a d9_2 built from the signal and owner.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.d9_2

internal class RecordingMapper(
    private val owner: TrackWriter
) : Mapper<AsyncSignal, Any> {
    override fun apply(signal: AsyncSignal): Any {
        return ActionCompletable(d9_2(signal, owner))
    }
}
