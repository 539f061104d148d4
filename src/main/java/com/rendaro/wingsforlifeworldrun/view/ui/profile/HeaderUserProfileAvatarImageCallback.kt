/*
 * Adapts a two-argument image callback to take only a bitmap, always forwarding it tagged as
 * ImageType.Avatar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.model.common.ImageType

private class HeaderUserProfileAvatarImageCallback(
    private val imageCallback: (Bitmap, ImageType) -> Unit,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        imageCallback(bitmap, ImageType.Avatar)
    }
}
