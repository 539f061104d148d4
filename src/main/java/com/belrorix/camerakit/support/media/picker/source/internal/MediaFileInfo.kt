/*
 * Holds a media file's references and exposes its duration, MIME type and EXIF data, each computed
 * by a loader on first read and then cached.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.ContentResolver
import android.net.Uri
import java.io.File

/**
 * Details of a media file, computed lazily on first access.
 */
internal class MediaFileInfo(
    val file: File,
    val contentResolver: ContentResolver,
    val uri: Uri,
    val scopedStorageEnabled: Lazy<Boolean>,
    val metadataFetcher: Lazy<MetadataFetcher>
) : ExifInfo {
    val duration: Long? by lazy(UriMetadataLoader(this))
    val mimeType: String? by lazy(FileMetadataLoader(this))
    /**
     * first is the orientation and second the flag, as read by the two overrides below.
     */
    val exifData: Pair<Int, Boolean> by lazy(PairSelectorLambda(this))

    override val isExifFlagged: Boolean get() = exifData.second
    override val exifOrientation: Int get() = exifData.first
}
