/*
 * Prepares the resources for a recording start. It creates an event timeline and an audio encoder
 * configuration and stores both on the owner. If the configuration allows it, it attaches a noise
 * suppressor to the encoder's audio session. Finally it records in the owner's stats how long this
 * setup took.
 */
package app.recording

import android.media.audiofx.AudioEffect
import android.media.audiofx.NoiseSuppressor
import android.os.SystemClock
import com.belrorix.camerakit.support.media.recording.internal.CreateAudioRecorderMessage
import com.belrorix.camerakit.support.media.recording.internal.NoiseSuppressorConfigMessage
import com.belrorix.camerakit.support.media.recording.internal.NoiseSuppressorEnabled
import com.belrorix.camerakit.support.media.recording.internal.NoiseSuppressorFailure
import com.belrorix.camerakit.support.media.recording.internal.NoiseSuppressorUnavailable

/** Initializes various resources required for the recording. */
internal class RecordingStartTask(
    private val owner: RecordingComponent
) : Action {
    override fun run() {
        CreateAudioRecorderMessage
        // Throws ClassCastException unless the media configuration is an
        // AudioRecorderConfiguration.
        val recorderConfiguration = owner.config.mediaConfiguration as AudioRecorderConfiguration
        val clock = owner.clock
        // The owner's clock must be a RealtimeClock.
        clock as RealtimeClock
        // Marks the start of the interval stored in configTimeMs. elapsedRealtime is unaffected by
        // wall-clock changes.
        val startTimeMs = SystemClock.elapsedRealtime()

        val timeline = EventTimeline(owner.logger.sourceKey, clock)
        // The timeline is stored on the owner, and the same instance is passed into the encoder
        // config below.
        owner.timeline = timeline

        val session = owner.config
        val encoderConfig = AudioEncoderConfig(
            owner.logger.sourceKey,
            recorderConfiguration,
            session.outputFile,
            owner.clock,
            timeline,
            session.listener,
            owner.hints.value
        )
        owner.audioEncoderConfig = encoderConfig

        val config = owner.config
        val stats = owner.stats
        // All three conditions must hold: effects enabled, noise suppression enabled, and platform
        // support. Otherwise only the config message is produced.
        if (config.audioEffectsEnabled && config.noiseSuppressionEnabled && NoiseSuppressor.isAvailable()) {
            // NoiseSuppressor.create may return null when the effect cannot be attached to this
            // audio session.
            val suppressor = NoiseSuppressor.create(encoderConfig.audioFormat.audioSessionId())
            if (suppressor != null) {
                // The suppressor stays on the owner even if enabling it fails below.
                owner.noiseSuppressor = suppressor
                try {
                    // The flag is true if the suppressor was already on or if setEnabled returns
                    // SUCCESS. Any other returned code sets it to false without throwing.
                    stats.noiseSuppressorEnabled = suppressor.enabled ||
                            suppressor.setEnabled(true) == AudioEffect.SUCCESS
                    NoiseSuppressorEnabled(owner)
                } catch (error: IllegalStateException) {
                    NoiseSuppressorFailure
                }
            } else {
                NoiseSuppressorUnavailable
            }
        } else {
            NoiseSuppressorConfigMessage(owner)
        }

        // For example, a start at 1000 ms and an end at 1042 ms stores 42.
        stats.configTimeMs = SystemClock.elapsedRealtime() - startTimeMs
    }
}
