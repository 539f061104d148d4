package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Media item with the default set of fields. Its orientation is always 0.
 *
 * @property rotation the rotation of the item.
 * @property folderName the folder the item belongs to.
 * @property isFavorite whether the given item is marked favorite.
 */
internal data class DefaultMediaItem(
    override val id: Long,
    override val size: Long,
    override val width: Int,
    override val height: Int,
    override val dateTaken: DateTaken,
    val rotation: Int,
    val folderName: String,
    val isFavorite: Boolean
) : MediaItem(0) {

    /**
     * Uses only the constructor properties compared by the generated equals, plus a constant
     * orientation term, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + dateTaken.hashCode()
        // orientation, always 0
        result = 31 * result + 0
        result = 31 * result + rotation
        result = 31 * result + folderName.hashCode()
        result = 31 * result + (if (isFavorite) 1 else 0)
        return result
    }

    /**
     * Orientation is printed as a literal 0, matching the value passed to MediaItem.
     */
    override fun toString(): String =
        "Default(id=" + id + ", size=" + size + ", width=" + width + ", height=" + height +
            ", dateTaken=" + dateTaken + ", orientation=0, rotation=" + rotation +
            ", folderName=" + folderName + ", isFavorite=" + isFavorite + ")"
}
