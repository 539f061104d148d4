/*
 * Runs the owner's face detector on one bitmap and returns the faces with each coordinate divided
 * by the matching bitmap dimension. The work holds the owner's detectorReadCloser lock, so it
 * cannot overlap other holders of that lock. A closed owner or a non-operational detector yields
 * an empty list rather than an error.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.graphics.Bitmap
import com.belrorix.camerakit.MediaProcessor
import java.util.concurrent.Callable
import kotlin.concurrent.withLock

internal class FaceDetectionTask(
        private val owner: FaceDetectingImageSource,
        private val bitmap: Bitmap
) : Callable<List<MediaProcessor.Media.a_2.a_3>> {

    override fun call(): List<MediaProcessor.Media.a_2.a_3> {
        with(owner) {
            // Checking closed inside the lock means a close taken under the same lock cannot
            // interleave with a running detection.
            detectorReadCloser.withLock {
                return when {
                    closed.get() -> emptyList()
                    !detector.value.isOperational -> emptyList()
                    else ->
                        detector.value
                                .detect(BitmapFrame(bitmap))
                                .map {
                                    // x and width are scaled by the bitmap width, and y and height
                                    // by its height.
                                    MediaProcessor.Media.a_2.a_3(
                                            it.x / bitmap.width,
                                            it.y / bitmap.height,
                                            it.width / bitmap.width,
                                            it.height / bitmap.height
                                    )
                                }
                }
            }
        }
    }
}
