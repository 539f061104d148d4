/*
 * Flattens an array of media lists into one CameraRollResult, always keeping the canLoadMore flag
 * of the result it was built with.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import com.belrorix.camerakit.MediaProcessor

internal class CameraRollResultCombiner(
    private val cameraRollResult: CameraRollResult
) : PageMapper<Array<Any>, CameraRollResult> {

    override fun map(arrayOfLists: Array<Any>): CameraRollResult = when {
        // An empty array yields an empty item list but still carries the original canLoadMore.
        arrayOfLists.isEmpty() -> CameraRollResult(
            mediaItems = listOf(),
            canLoadMore = cameraRollResult.canLoadMore
        )
        else -> CameraRollResult(
            mediaItems = arrayOfLists
                .map {
                    // Every element must be a List of Media. Order is kept across and within
                    // lists, so [[a, b], [c]] gives [a, b, c].
                    @Suppress("UNCHECKED_CAST")
                    it as List<MediaProcessor.Media>
                }.flatten(),
            canLoadMore = cameraRollResult.canLoadMore
        )
    }
}
