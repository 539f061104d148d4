// Stand-in (creative-sharing SDK, see SnapCreative.kt): media files checked for sharing and the
// content that carries them.
package com.belrorix.creativekit.media

import android.content.Context
import android.media.MediaMetadataRetriever
import com.belrorix.creativekit.exceptions.SnapMediaSizeException
import com.belrorix.creativekit.exceptions.SnapVideoLengthException
import java.io.File

class SnapPhotoFile internal constructor(val file: File)

class SnapVideoFile internal constructor(val file: File)

sealed class SnapContent(val file: File, val mimeType: String)

class SnapPhotoContent(photo: SnapPhotoFile) : SnapContent(photo.file, "image/jpeg")

class SnapVideoContent(video: SnapVideoFile) : SnapContent(video.file, "video/mp4")

class SnapMediaFactory internal constructor(private val context: Context) {

    @Throws(SnapMediaSizeException::class)
    fun getSnapPhotoFromFile(file: File): SnapPhotoFile {
        checkSize(file, MAX_PHOTO_BYTES)
        return SnapPhotoFile(file)
    }

    @Throws(SnapMediaSizeException::class, SnapVideoLengthException::class)
    fun getSnapVideoFromFile(file: File): SnapVideoFile {
        checkSize(file, MAX_VIDEO_BYTES)
        val durationMs = MediaMetadataRetriever().run {
            try {
                setDataSource(file.path)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } catch (e: RuntimeException) {
                null
            } finally {
                release()
            }
        }
        if (durationMs != null && durationMs > MAX_VIDEO_MS) {
            throw SnapVideoLengthException("Video is ${durationMs}ms long, at most ${MAX_VIDEO_MS}ms can be shared")
        }
        return SnapVideoFile(file)
    }

    private fun checkSize(file: File, max: Long) {
        if (file.length() > max) {
            throw SnapMediaSizeException("${file.name} has ${file.length()} bytes, at most $max can be shared")
        }
    }

    private companion object {
        const val MAX_PHOTO_BYTES = 15L * 1024 * 1024
        const val MAX_VIDEO_BYTES = 300L * 1024 * 1024
        const val MAX_VIDEO_MS = 60_000L
    }
}
