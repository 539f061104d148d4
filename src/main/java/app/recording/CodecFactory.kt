/*
 * Creates a MediaCodec from a codec name. Any exception during creation is rethrown as an xb that
 * carries the ENCODER kind, the cause and the codec name.
 */
package app.recording

import android.media.MediaCodec
import com.google.common.base.j_2
import com.belrorix.camerakit.support.media.recording.internal.n5_2
import com.belrorix.camerakit.support.media.recording.internal.xb

internal class CodecFactory(private val codecName: String) {

    /**
     * Factory for creating a [MediaCodec] based on a given name.
     */
    fun createCodec(): MediaCodec {
        try {
            val codec = MediaCodec.createByCodecName(codecName)
            j_2.f(codec, "null codec")
            return codec
        } catch (throwable: Exception) {
            throw xb(n5_2.ENCODER, null, throwable, codecName)
        }
    }
}
