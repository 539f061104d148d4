/*
 * Picks a face detector factory by whether the vision FaceDetector class loads, falling back to
 * NoOpFaceDetector.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class FaceDetectorAvailabilityFunction(val faceDetectorFactory: FaceDetectorFactory) :
    (() -> Any) by {
        try {
            // If the factory has no class loader, the check is skipped and FaceDetectorFactory2 is
            // still returned.
            faceDetectorFactory.javaClass.classLoader?.loadClass(
                "com.google.android.gms.vision.face.FaceDetector"
            )
            FaceDetectorFactory2(
                faceDetectorFactory.context,
                TrueSupplier
            )
        } catch (_: ClassNotFoundException) {
            NoOpFaceDetector
        } catch (_: NoClassDefFoundError) {
            NoOpFaceDetector
        }
    }
