package com.belrorix.camerakit.support.camera

/**
 * Aspect ratio of the camera preview and its captures.
 */
enum class AspectRatio {
    RATIO_16_9,
    RATIO_4_3
}
