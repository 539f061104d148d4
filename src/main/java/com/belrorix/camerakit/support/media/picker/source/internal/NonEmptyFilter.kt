package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * A filter that lets a [CameraRollResult] pass only when [CameraRollResult.mediaItems]
 * is not empty.
 */
internal object NonEmptyFilter : ItemPredicate<CameraRollResult> {
    /**
     * Returns false for a result with no media items.
     */
    override fun test(result: CameraRollResult): Boolean = result.mediaItems.isNotEmpty()
}
