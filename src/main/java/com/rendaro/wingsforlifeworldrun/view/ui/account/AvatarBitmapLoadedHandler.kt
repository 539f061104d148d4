/*
 * Adapts a single-bitmap callback onto a two-argument image-loaded callback, always passing
 * ImageType.Avatar as the image type.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.graphics.Bitmap

internal class AvatarBitmapLoadedHandler(
    private val onImageLoaded: (Bitmap, com.rendaro.wingsforlifeworldrun.model.common.ImageType) -> Unit
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        onImageLoaded(
            bitmap,
            com.rendaro.wingsforlifeworldrun.model.common.ImageType.Avatar
        )
    }
}
