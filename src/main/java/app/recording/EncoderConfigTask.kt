package app.recording

import com.belrorix.camerakit.support.media.recording.internal.ye

internal class EncoderConfigTask(
    private val recorder: RecorderSession
) : Task2 {
    override fun run() {
        recorder.logger.debug(ye.b)
        EncoderUtils.getInstance()
        val encoderConfiguration = recorder.config.encoderConfiguration
        // Without an encoder configuration, the pipeline is set to null, replacing any earlier
        // one.
        recorder.encodingPipeline = if (encoderConfiguration != null) {
            EncodingPipeline(
                recorder.logger.mediaTransaction,
                encoderConfiguration
            )
        } else {
            null
        }
    }
}
