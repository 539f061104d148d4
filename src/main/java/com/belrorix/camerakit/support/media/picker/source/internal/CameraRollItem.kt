package com.belrorix.camerakit.support.media.picker.source.internal

import android.net.Uri

/**
 * Camera Roll item that contains media item information.
 *
 * @property uri of the camera roll item.
 * @property mediaType of the camera roll item.
 * @property dateTaken of the camera roll item.
 */
internal abstract class CameraRollItem : Comparable<CameraRollItem> {

    /**
     * Uri of the camera roll item.
     */
    abstract val uri: Uri

    /**
     * Media type of the camera roll item.
     */
    abstract val mediaType: Int

    /**
     * Date the camera roll item was taken.
     */
    abstract val dateTaken: Long

    /**
     * Duration of the camera roll item.
     */
    abstract val duration: Long

    /**
     * Source of [dateTaken].
     */
    abstract val dateSource: DateSource

    /**
     * Orientation of the camera roll item.
     */
    abstract val orientation: Int

    /**
     * Items with equal dates compare as equal; otherwise an item whose date source has the higher priority
     * comes first, and the date taken decides between sources of equal priority.
     */
    override operator fun compareTo(other: CameraRollItem): Int = Integer.compare(
        if (dateTaken != other.dateTaken && dateSource !== other.dateSource) other.dateSource.priority
            .compareTo(dateSource.priority) else 0,
        0
    ).takeIf { it != 0 } ?: dateTaken.compareTo(other.dateTaken)
}
