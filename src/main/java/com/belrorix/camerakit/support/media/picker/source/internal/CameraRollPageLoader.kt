/*
 * Maps one camera-roll result to a paginator. An empty result yields an EmptyPaginator. Otherwise
 * each media item becomes a source, and the sources are wrapped with the page state into an
 * accumulating source. The resulting paginator is paired with a consumer that triggers the next
 * page load.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import com.belrorix.camerakit.MediaProcessor

internal class CameraRollPageLoader(
    private val filter: (MediaProcessor.Media) -> Boolean,
    private val faceFinder: FaceFinder,
    private val loadNextPage: () -> Unit
) : PageMapper {
    override fun apply(values: Any): Paginator {
        val cameraRollResult = values as CameraRollResult
        val cameraRollItems: List<MediaProcessor.Media> = cameraRollResult.mediaItems

        return when (cameraRollItems.isEmpty()) {
            true -> EmptyPaginator(cameraRollResult)

            else -> {
                val mediaSources = cameraRollItems.map { pickerItem ->
                    when (filter(pickerItem)) {
                        true -> {
                            val itemContent = pickerItem as MediaProcessor.Media.Image.Original
                            val faceDetectedSource = faceFinder.findFaces(itemContent)
                            val faceDetectionMapper = FaceDetectionMapper(itemContent)
                            FaceDetectedSource(faceDetectedSource, faceDetectionMapper)
                        }
                        else -> {
                            ListMediaSource(listOf(pickerItem))
                        }
                    }
                }

                val mediaSource = CameraRollAccumulatorSource(
                    CameraRollMediaSource(mediaSources, CameraRollPageState(cameraRollResult))
                )

                val anySource: Any = mediaSource
                // Only a SourcePair is split into its two parts, starting at offset 0. Anything
                // else is wrapped whole.
                val paginator = if (anySource is SourcePair) {
                    OffsetPaginator(anySource.first, 0L, anySource.second)
                } else {
                    SourcePaginator(mediaSource)
                }
                ConsumedPaginator(paginator, LoadNextPageConsumer(loadNextPage))
            }
        }
    }
}
