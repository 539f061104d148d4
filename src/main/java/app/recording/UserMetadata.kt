/*
 * One metadata entry: a key and type, plus the buffer region given by offset and size; local and
 * offset default to 0.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.nc
import java.nio.ByteBuffer

internal data class UserMetadata(
        val key: String,
        val type: nc,
        val local: Int = 0,
        val buffer: ByteBuffer,
        val offset: Int = 0,
        val size: Int
)
