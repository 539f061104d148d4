package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * A supplier that always returns true.
 */
internal object TrueSupplier : () -> Boolean {
    /**
     * Passed to FaceDetectorFactory2 when the vision FaceDetector class is present.
     */
    override fun invoke() = true
}
