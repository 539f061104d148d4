/*
 * Inflates a carousel item from the given layout against the parent without attaching it, and
 * installs the supplied image loader on it. The layout's root must be a LensesCarouselItemView, or
 * the cast throws.
 */
package com.belrorix.camerakit.support.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

internal class LensesCarouselItemFactory(
    private val layoutId: Int,
    private val loadImage: (iconUri: String?, imageView: ImageView) -> Unit
) : (ViewGroup) -> LensesCarouselItemView {
    override fun invoke(viewGroup: ViewGroup): LensesCarouselItemView = (LayoutInflater.from(viewGroup.context)
        .inflate(layoutId, viewGroup, false) as LensesCarouselItemView)
        .apply { imageLoader = loadImage }
}
