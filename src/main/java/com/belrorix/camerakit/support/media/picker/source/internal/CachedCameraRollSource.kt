/*
 * Answers a face query for an image from a shared map keyed by URI and asks the delegate face
 * finder only when the map has no entry for that URI. Image content that is not a URI source gets
 * an empty list source.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.net.Uri
import com.belrorix.camerakit.MediaPicker
import java.util.concurrent.ConcurrentHashMap

internal class CachedCameraRollSource(
    val imageIdToFaces: ConcurrentHashMap<Uri, List<DetectedFace>>,
    val delegateFaceFinder: FaceDetectingImageSource
) : FaceFinder {

    override fun queryItems(content: MediaPicker.PickerItem.ImageItem.ImageContent): MediaItemSource {
        return when (content) {
            is MediaPicker.PickerItem.ImageItem.ImageContent.ImageUriSource -> {
                val uri = content.uri
                // On a hit the stored list is wrapped directly. On a miss the delegate's result is
                // wrapped in a CallbackMediaSource together with a CacheWriteAction built from
                // this source and the content.
                imageIdToFaces[uri]?.let { ListMediaSource(it) }
                    ?: CallbackMediaSource(
                        delegateFaceFinder.queryItems(content),
                        CacheWriteAction(
                            this,
                            content
                        )
                    )
            }
            else -> ListMediaSource(emptyList())
        }
    }

    override fun close() {
        // Only the delegate is closed; the map is left unchanged.
        delegateFaceFinder.close()
    }

}
