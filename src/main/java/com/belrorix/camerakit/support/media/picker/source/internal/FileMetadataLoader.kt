/*
 * Reads a video file's rotation and whether it has an audio track, returning them as a pair.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.media.MediaMetadataRetriever
import java.io.FileInputStream

internal class FileMetadataLoader(private val state: MediaFileInfo) : () -> Pair<Int, Boolean> {
    override fun invoke(): Pair<Int, Boolean> {
        val info = state
        val deg = FileInputStream(info.file).use {
            // A missing or non-numeric rotation becomes 0.
            info.metadataFetcher.value.extract(it.fd, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
        }
        // A second stream is opened for this read. Any non-null value for the has-audio key counts
        // as true.
        val hasAudio = FileInputStream(state.file).use { state.metadataFetcher.value.extract(it.fd,
            MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null }
        return deg to hasAudio
    }

}
