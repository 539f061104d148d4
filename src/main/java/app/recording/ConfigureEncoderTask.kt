/*
 * Builds a CameraOrientation from the recorder's mediaTransaction and video encoder configuration
 * and stores it as the recorder's videoEncoder, replacing any earlier value. Encoder steps that
 * check videoEncoder for null only act after this has run.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.qf

class ConfigureEncoderTask(
    private val recorder: RecorderSession
) : Task {

    override fun run() {
        val logger = recorder.logger
        qf
        logger.javaClass
        CodecMarker.javaClass
        val encoderConfiguration = recorder.config.videoEncoderConfiguration
        recorder.videoEncoder = CameraOrientation(logger.mediaTransaction, encoderConfiguration)
    }
}
