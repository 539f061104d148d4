/*
 * Creates a detector handle from the source's factory provider, with acquisition tracking on, all
 * faces detected rather than only the largest, and fast detection off.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class FaceDetectorCreator(
        private val source: FaceDetectingImageSource
) : () -> DetectorHandle {
    override fun invoke(): DetectorHandle {
        val handle = source.faceDetectorFactory
            .provider.value
            .create(
                DetectorOptions(
                    trackAcquisition = true,
                    largestOnly = false,
                    fastDetect = false,
                )
            )
        return handle
    }
}
