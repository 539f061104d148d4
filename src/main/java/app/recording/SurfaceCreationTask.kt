/*
 * Creates the async encoder's input surface from its codec once, marking it owned. Later runs
 * leave an existing surface alone.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.vb

internal class SurfaceCreationTask(
    private val encoder: AsyncVideoEncoder
) : Task2 {
    override fun run() {

        EncoderUtils.getInstance()
        if (encoder.inputSurface == null) {
            val codec = encoder.createCodec()
            codec.logger.log("touching codec at createInputSurface")
            val surface = try {
                // Any exception is rethrown as a codec exception tagged CODEC_OTHER_OPERATIONS,
                // with the original as its cause. inputSurface then stays null, so a later run
                // tries again.
                codec.api.createInputSurface()
            } catch (e: java.lang.Exception) {
                throw codec.toCodecException(vb.CODEC_OTHER_OPERATIONS, e.message, e)
            }
            encoder.inputSurface = OwnedSurface(surface, true)
        }
    }
}
