/*
 * Drives the recorder's video encoder through the setup steps that match its early-init mode.
 * Early setup-and-start configures, prepares and starts the encoder, and early codec setup only
 * configures it. With no early setup, the configureOnly flag chooses between configuring only and
 * configuring plus preparing. Every branch acts only when the recorder already holds a video
 * encoder, and any other mode does nothing.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.fd
import com.belrorix.camerakit.support.media.recording.internal.rf

class AudioConfigLogger(
    private val recorder: RecorderSession
) : Task {

    override fun run() {
        recorder.logger.javaClass
        rf
        recorder.config.also { config ->
            config.videoEncoderConfiguration.javaClass
            when (recorder.earlyInitRecorderMode) {
                fd.EARLY_SETUP_AND_START -> {
                    // Configure runs before prepare, and both run before start, so the encoder is
                    // set up by the time it is started.
                    recorder.videoEncoder
                        ?.apply {
                            logger.javaClass
                            RecordingLogger.log("config encoder")
                            encoder.configure()
                            prepare()
                        }
                    recorder.videoEncoder?.apply {
                        logger.javaClass
                        RecordingLogger.log("start encoder")
                        encoder.start()
                    }
                }
                // Only configure is called in this mode; prepare and start are not.
                fd.EARLY_SETUP_CODEC -> {
                    recorder.videoEncoder?.let {
                        it.logger.javaClass
                        RecordingLogger.log("config encoder")
                        it.encoder.configure()
                    }
                }
                fd.NOT_EARLY_SETUP -> {
                    // A configureOnly value of false or null takes the else branch, so prepare
                    // runs unless the flag is exactly true.
                    if (recorder.configureOnly.value == true) {
                        recorder.videoEncoder?.let {
                            it.logger.javaClass
                            RecordingLogger.log("config encoder")
                            it.encoder.configure()
                        }
                    } else {
                        recorder.videoEncoder?.apply {
                            logger.javaClass
                            RecordingLogger.log("config encoder")
                            encoder.configure()
                            prepare()
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
