package app.recording

import com.belrorix.camerakit.support.media.recording.internal.CodecType

/**
 * Describes an encoder resource profile.
 */
internal data class ResourceProfile(
    val codecType: CodecType,
    val width: Int,
    val height: Int
)
