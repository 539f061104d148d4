/*
 * Audio encoder on top of BaseEncoder that builds its codec lazily and stores the asyncMode flag
 * unchanged in sync.
 */
package app.recording

import android.os.Handler

import com.belrorix.camerakit.support.media.recording.internal.ac
import com.belrorix.camerakit.support.media.recording.internal.s_2

class AsyncAudioEncoder(
    val mediaTransaction: SourceKey,
    encoderConfiguration: EncoderConfiguration,
    handler: Handler,
    asyncMode: Boolean
) : BaseEncoder(mediaTransaction, encoderConfiguration, handler) {
    val logger = ac.c.a("AsyncAudioEncoder")

    override val name
        get() = "AsyncAudioEncoder"

    val codec = lazy(s_2(this))
    override fun createCodec(): AsyncCodec {
        // Every call returns the one instance made by the lazy initializer on first access.
        return codec.value
    }

    val sync = asyncMode
}
