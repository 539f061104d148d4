/*
 * Reads a video's rotation and whether it has an audio track through a read-only descriptor opened
 * from the content resolver.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.media.MediaMetadataRetriever

internal class UriMetadataLoader(private val state: MediaFileInfo) : () -> Pair<Int, Boolean> {
    override fun invoke(): Pair<Int, Boolean> {
        var deg = 0
        var hasAudio = false
        val info = state
        val descriptor = info.contentResolver.openFileDescriptor(info.uri, "r")
        // If no descriptor is returned, the defaults of rotation 0 and no audio are returned.
        // Otherwise both keys are read from the same descriptor, which use closes afterwards.
        descriptor?.fileDescriptor?.let { fd ->
            descriptor.use {
                deg = info.metadataFetcher.value.extract(
                    fd,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                )?.toIntOrNull() ?: 0
                hasAudio = info.metadataFetcher.value.extract(
                    fd,
                    MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO
                ) != null
            }
        }
        return deg to hasAudio
    }

}
