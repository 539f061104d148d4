/*
 * Returns the mime-type pair when MediaSourceMatcher accepts the file under the current
 * scoped-storage flag, and the duration pair otherwise.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class PairSelectorLambda(private val state: MediaFileInfo) : () -> Pair<String, Long> {
    override fun invoke(): Pair<String, Long> {
        val info = state
        return if (MediaSourceMatcher.matches(
                info.file,
                info.scopedStorageEnabled
            )
        ) info.mimeType.value else info.duration.value
    }

}
