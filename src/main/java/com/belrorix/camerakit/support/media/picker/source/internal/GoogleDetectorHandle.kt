/*
 * Adapts a Google vision FaceDetector to DetectorHandle. detect runs the detector on a frame and
 * converts each face, and close releases the detector. A LeakTracker records the release, so
 * finalize can report a handle that was collected without close being called.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.os.Handler
import android.os.Looper
import com.google.android.gms.vision.face.FaceDetector

internal class GoogleDetectorHandle(
    private val googleFaceDetector: FaceDetector,
    trackReleases: Boolean
) : DetectorHandle {

    private val tracker = LeakTracker(trackReleases)

    /**
     * Read once at construction, so later changes in the detector's state are not reflected.
     */
    override val isOperational: Boolean = googleFaceDetector.isOperational

    /**
     * Release comes before marking, so a closed handle is not reported as leaked.
     */
    override fun close() = googleFaceDetector.release().also { tracker.markReleased() }

    fun finalize() {
        with(tracker) {
            // Without a recorded acquisition stack there is nothing to attach, so no report is
            // made.
            val acquisitionStack = acquisitionStack ?: return
            val message = "Resource was acquired in \"$acquisitionSite\" but \"$resourceName\" was never called " +
                    "to release it. Acquisition call site identified in the attached stack trace:"
            if (released) return
            val leakException = RuntimeException(message, acquisitionStack)
            // Exceptions thrown from finalize by the finalizer are ignored by the runtime, so this
            // detects that situation (a daemon thread with finalize on its stack).
            if (Thread.currentThread().isDaemon
                && Thread.currentThread().stackTrace.any { it?.methodName == "finalize" }
            ) {
                // On a finalizing daemon thread the error is raised on the main thread instead.
                Handler(Looper.getMainLooper())
                    .run { post(ThrowingRunnable(leakException)) }
            } else {
                throw leakException
            }
        }
    }

    override fun detect(frame: FrameBase): List<DetectedFace> {
        val detectedFacesSparseArray = googleFaceDetector
            .detect(frame.toFrame())
        // The SparseArray is walked by index with valueAt, so its keys are ignored. Faces with
        // negative width or height are dropped.
        return (0 until detectedFacesSparseArray.size())
            .mapNotNull {
                detectedFacesSparseArray.valueAt(it)
                    .takeIf { face -> face.width >= 0.0f && face.height >= 0.0f }
                    ?.toDetectedFace()
            }
    }
}
