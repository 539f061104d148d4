/*
 * Adapts a two-argument image callback to a one-argument one, always tagging the bitmap as
 * ImageType.Header before forwarding it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.model.common.ImageType

private class BackgroundUserProfileHeaderImageCallback(
    private val imageCallback: (Bitmap, ImageType) -> Unit,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        imageCallback(bitmap, ImageType.Header)
    }
}
