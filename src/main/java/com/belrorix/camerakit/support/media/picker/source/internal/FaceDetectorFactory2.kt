/*
 * Creates face detector handles backed by a Google Play services vision FaceDetector. The detector
 * is configured for fast, untracked detection without landmarks or classifications, and it reports
 * all faces rather than only the prominent one.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.content.Context
import com.google.android.gms.vision.face.FaceDetector

internal class FaceDetectorFactory2(
    private val context: Context,
    private val isEnabled: CameraOrientation
) : FaceDetectorProvider {
    override fun create(settings: DetectorSettings): DetectorHandle {
        // Each call builds a new detector.
        val gmsAdapter = createGmsDetector()
        return FaceDetectorHandle(
            gmsAdapter,
            true
        )
    }

    private fun createGmsDetector() =
        FaceDetector.Builder(context).run {
            setTrackingEnabled(false)
            setLandmarkType(FaceDetector.NO_LANDMARKS)
            setClassificationType(FaceDetector.NO_CLASSIFICATIONS)
            setMode(FaceDetector.FAST_MODE)
            setProminentFaceOnly(false)
            build()
        }
}
