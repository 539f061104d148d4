/*
 * A video encoder that passes its transaction, configuration, codec handler and timestamp modifier
 * to BaseEncoder and supplies one codec, built lazily. The input surface starts empty and is
 * filled later by SurfaceCreationTask.
 */
package app.recording

import android.os.Handler
import com.belrorix.camerakit.support.media.recording.internal.ac
import com.belrorix.camerakit.support.media.recording.internal.od
import com.belrorix.camerakit.support.media.recording.internal.v1_2

internal class AsyncVideoEncoder(
    private val mediaTransaction: SourceKey,
    encoderConfiguration: EncoderConfiguration,
    codecHandler: Handler,
    private val useSurfaceInput: Boolean,
    outputTimestampModifier: od
) : BaseEncoder(
        mediaTransaction = mediaTransaction,
        encoderConfiguration = encoderConfiguration,
        handler = codecHandler,
        outputTimestampModifier = outputTimestampModifier
) {

    init {
        CodecFeatures(ac.c.a("AsyncVideoEncoder"))
    }

    private val feature: BreadcrumbKey = ac.c.a("AsyncVideoEncoder")
    /**
     * The lazy initializer runs once on first access and the result is cached, so every
     * createCodec call returns the same Codec instance.
     */
    private val codec: Codec by lazy(v1_2(this))
    /**
     * Stays null until SurfaceCreationTask creates a surface from the codec; that task does
     * nothing while this is already set.
     */
    var inputSurface: OwnedSurface? = null
    override val encoderName: String
        get() = "AsyncVideoEncoder"
    override fun createCodec(): Codec = codec

}
