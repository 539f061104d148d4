/*
 * Camera-roll entry carrying duration, folder, favourite flag and metadata alongside the common
 * id, size, dimensions and date taken.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal data class DetectorComponents(
    override val id: Long,
    override val size: Long,
    override val width: Int,
    override val height: Int,
    override val dateTaken: DateTaken,
    val durationInMillis: Long,
    val folderName: String,
    val isFavorite: Boolean,
    val metadata: BaseActivity
) : ComponentHolder() {

    /**
     * Labels itself Default in its output, and the uri is not included.
     */
    override fun toString(): String =
            "Default(id=$id, size=$size, width=$width, height=$height, dateTaken=$dateTaken, " +
                    "durationInMillis=$durationInMillis, folderName=$folderName, isFavorite=$isFavorite, " +
                    "metadata=$metadata)"
}
