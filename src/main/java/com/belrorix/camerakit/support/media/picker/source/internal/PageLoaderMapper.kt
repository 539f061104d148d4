/*
 * Given a FaceFinder, builds a CameraRollPageLoader and applies it to the item source. A
 * ValueSource holding a value is handed directly to an AbstractTask over that value, one holding
 * null becomes an empty source, and any other source is concatMapped through the loader, so pages
 * are handled one at a time in order.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.graphics.Bitmap
import com.belrorix.camerakit.MediaProcessor

internal class PageLoaderMapper(
        private val source: ReactiveSource<List<CameraRollItem>>,
        private val loadFaces: (Bitmap) -> ReactiveSource<List<MediaProcessor.Media.a_2.a_3>>,
        private val isComplete: () -> Unit
) : PageMapper<FaceFinder, ReactiveSource<List<CameraRollItem>>> {
    override fun map(faceFinder: FaceFinder): ReactiveSource<List<CameraRollItem>> {
        val loader = CameraRollPageLoader(
                loadFaces = loadFaces,
                faceFinder = faceFinder,
                isComplete = isComplete
        )
        return source.run {
            when (this) {
                is ValueSource<List<CameraRollItem>> -> this
                        .get()
                        ?.run { AbstractTask(loader, value = this) }
                        ?: EmptySource.empty<List<CameraRollItem>>()
                else -> concatMap(loader)
            }
        }
    }
}
