/*
 * Maps a bitmap to a deferred face-detection source: the owner's FaceDetectionTask runs on the
 * owner's detectorScheduler only once the source is subscribed.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.graphics.Bitmap
import com.belrorix.camerakit.MediaProcessor

internal class FaceDetectionMapper(
        private val owner: FaceDetectingImageSource
) : PageMapper<Bitmap, ReactiveSource<List<MediaProcessor.Media.a_2.a_3>>> {

    override fun map(bitmap: Bitmap): ReactiveSource<List<MediaProcessor.Media.a_2.a_3>> {
        val task = FaceDetectionTask(owner, bitmap)
        return CallableSource(task)
            .subscribeOn(owner.detectorScheduler)
    }
}
