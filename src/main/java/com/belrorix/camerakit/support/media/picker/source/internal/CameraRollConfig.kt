package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Camera roll settings.
 *
 * @property scopedStorageEnabled whether scoped storage is enabled, resolved on first use.
 */
internal data class CameraRollConfig(
    val scopedStorageEnabled: Lazy<Boolean>
)
