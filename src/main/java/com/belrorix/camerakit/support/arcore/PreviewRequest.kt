package com.belrorix.camerakit.support.arcore

import com.belrorix.camerakit.ImageProcessor

/**
 * Preview request details, compared with the source's current request
 * to tell whether a preview is outdated
 */
internal data class PreviewRequest(
    val facingFront: Boolean,
    val inputOptions: Set<ImageProcessor.Input.Option>
)
