package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * An event that contains a list of camera roll items.
 *
 * @property mediaItems such as images and videos.
 * @property canLoadMore more media items if true.
 */
internal data class CameraRollEvent(
    val mediaItems: List<CameraRollItem>,
    val canLoadMore: Boolean
)
