package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Parameters controlling bitmap and downsampling behavior.
 *
 * @property width the preferred bitmap width
 * @property height the preferred bitmap height
 * @property aggressiveDownsample if more aggressive down sampling is desired
 * @property quality the quality level desired
 */
data class BitmapConfig(
    val width: Int = -1,
    val height: Int = -1,
    val aggressiveDownsample: Boolean = false,
    val quality: DownsampleQuality = DownsampleQuality.ORIGINAL
)
