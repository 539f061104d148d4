/*
 * Tries to attach the platform NoiseSuppressor to the owner's audio session and reports whether it
 * ended up enabled. The result starts false and becomes true only when create returns an effect
 * that is either already enabled or whose setEnabled(true) returns 0.
 */
package app.recording

import android.media.audiofx.NoiseSuppressor
import com.belrorix.camerakit.support.media.recording.internal.e3
import com.belrorix.camerakit.support.media.recording.internal.f3
import com.belrorix.camerakit.support.media.recording.internal.g3
import com.belrorix.camerakit.support.media.recording.internal.h3_2
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class NoiseSuppressorTask(val owner: AudioRecorderSource) : Callable<Boolean> {
    override fun call(): Boolean {
        val actuallyEnabled = Ref.BooleanRef()
        val available = NoiseSuppressor.isAvailable()
        val logger = owner.logger
        if (!available) {
            e3.b
            logger.javaClass
        } else {
            val audioRecorder = owner.audioRecorder
            val createResult = NoiseSuppressor.create(audioRecorder.getAudioSessionId2())
            if (createResult != null) {
                // The effect is stored on the owner before enabling, so it stays there even when
                // enabling fails or throws.
                owner.noiseSuppressor = createResult
                try {
                    // When the effect is already enabled, the short-circuit skips setEnabled.
                    actuallyEnabled.element = createResult.enabled || createResult.setEnabled(true) == 0
                    owner.recordingConfig.javaClass
                    f3(actuallyEnabled)
                    logger.javaClass
                } catch (e: IllegalStateException) {
                    g3.b
                    logger.javaClass
                }
            } else {
                h3_2.b
                logger.javaClass
            }
        }
        return actuallyEnabled.element
    }
}
