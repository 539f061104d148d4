/*
 * Picks an encoder name and creates a MediaCodec from it through CodecCalls. The name comes from a
 * fixed software encoder when config.useDefault is set, from config.codecInfo otherwise, or, if
 * neither gives a name, from the first device encoder whose supported types match codecSpec.a().
 * If nothing matches, it throws xb instead of returning.
 */
package app.recording

import android.media.MediaCodec
import android.media.MediaCodecList
import com.belrorix.camerakit.support.media.recording.internal.n5_2
import com.belrorix.camerakit.support.media.recording.internal.s5_2
import com.belrorix.camerakit.support.media.recording.internal.xb

class MediaCodecFactory(
        val selector: CodecSelector,
        val config: EncoderConfiguration
) {

    fun createCodec(): MediaCodec {
        val codecInfo =
                when {
                    // The default branch always yields a name, so the device scan below never runs
                    // here; for example, when codecSpec.b() is false the result is
                    // CodecConfiguration(AUDIO) named "OMX.google.aac.encoder".
                    config.useDefault -> {
                        // The when below is checked against s5_2.VIDEO, so this branch always
                        // picks the h264 name.
                        if (config.codecSpec.b()) {
                            CodecConfiguration(s5_2.VIDEO,
                                    codecName = s5_2.VIDEO.let { kind ->
                                        when (kind) {
                                            s5_2.AUDIO -> "OMX.google.aac.encoder"
                                            else -> "OMX.google.h264.encoder"
                                        }
                                    })
                        } else {
                            CodecConfiguration(s5_2.AUDIO,
                                    codecName = s5_2.AUDIO.let {
                                        "OMX.google.aac.encoder"
                                    })
                        }
                    }
                    else -> {
                        // This may be null, or have a null codecName, which sends the lookup to
                        // the device scan.
                        config.codecInfo
                    }
                }
        val codecName =
                if (codecInfo != null && codecInfo.codecName != null) {
                    codecInfo.codecName
                } else {
                    // Scans codecs in index order and takes the first encoder with a matching
                    // type, comparing case-insensitively, so "Video/AVC" matches "video/avc".
                    val mimeType = config.codecSpec.a()
                    (0 until MediaCodecList.getCodecCount())
                            .asSequence()
                            .map { MediaCodecList.getCodecInfoAt(it) }
                            .firstOrNull { codecInfo ->
                                codecInfo.isEncoder &&
                                        codecInfo.supportedTypes.any { it.equals(mimeType, true) }
                            }
                            ?.name
                }
                        ?: throw xb(n5_2.ENCODER, "No codec name was found")
        // The cast assumes CodecCalls returns a MediaCodec for CreateCodecByName.
        return CodecCalls.execute(CreateCodecByName(codecName)) as MediaCodec
    }
}
