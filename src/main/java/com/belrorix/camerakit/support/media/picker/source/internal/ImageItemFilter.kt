/*
 * Predicate that accepts only media of type MediaProcessor.Media.a_2.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import com.belrorix.camerakit.MediaProcessor

internal object ImageItemFilter : (MediaProcessor.Media) -> Boolean {
    override fun invoke(item: MediaProcessor.Media): Boolean = item is MediaProcessor.Media.a_2
}
