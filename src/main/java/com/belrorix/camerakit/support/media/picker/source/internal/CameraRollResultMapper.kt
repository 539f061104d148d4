/*
 * Turns one page of camera-roll items into a CameraRollResult. Oversized images are dropped, the
 * remaining items become Media values, and canLoadMore reports whether the tracker's loaded and
 * expected counts still differ.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import com.belrorix.camerakit.MediaProcessor

internal class CameraRollResultMapper(private val pendingTracker: PendingTracker) : PageMapper<List<CameraRollItem>, CameraRollResult> {

    override fun map(cameraRollMedias: List<CameraRollItem>): CameraRollResult {
        // An empty page always reports false, even if the counts differ. With loadedCount 40 and
        // expectedCount 100, a non-empty page reports true.
        val shouldShowLoadingIndicatorAtEnd =
                cameraRollMedias.isNotEmpty() && pendingTracker.loadedCount.get() != pendingTracker.expectedCount.get()
        return CameraRollResult(
                cameraRollMedias
                        .filter {
                            when (it) {
                                is MediaItem -> {
                                    // Limits are inclusive, so a 4096x4096 image of exactly
                                    // 20,971,520 bytes passes, and one more pixel or byte drops
                                    // it. ComponentHolder items are never filtered.
                                    it.size <= MAX_MEDIA_SIZE_BYTES &&
                                            it.width <= MAX_DIMENSION_SIZE_PIXELS &&
                                            it.height <= MAX_DIMENSION_SIZE_PIXELS
                                }
                                is ComponentHolder -> true
                            }
                        }
                        .map {
                            // ComponentHolder items are cast to DetectorComponents for their
                            // duration, so any other ComponentHolder subtype throws
                            // ClassCastException here.
                            when (it) {
                                is MediaItem -> MediaProcessor.Media.a_2.b_3.a_3(
                                        it.uri,
                                        it.width,
                                        it.height,
                                        it.orientation
                                )
                                is ComponentHolder -> MediaProcessor.Media.b_2.b_3.a_2.a_3(
                                        it.uri,
                                        (it as DetectorComponents).durationInMillis
                                )
                                else -> throw IllegalStateException("Unexpected media $it.")
                            }
                        },
                canLoadMore = shouldShowLoadingIndicatorAtEnd
        )
    }

    private companion object {
        /**
         * 20 * 1024 * 1024 bytes.
         */
        private const val MAX_MEDIA_SIZE_BYTES = 20_971_520L
        /**
         * Checked against width and height separately.
         */
        private const val MAX_DIMENSION_SIZE_PIXELS = 4096
    }
}
