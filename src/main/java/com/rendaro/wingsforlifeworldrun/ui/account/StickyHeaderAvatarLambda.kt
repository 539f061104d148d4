/*
 * Sends each Bitmap it receives to the fragment's applicationAccountViewModel.updateImage with
 * ImageType.Avatar. The view model is looked up on every call.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.util.ImageType

class StickyHeaderAvatarLambda(private val fragment: AccountFragment) : (Bitmap) -> Unit {
    override fun invoke(it: Bitmap) {
        fragment.applicationAccountViewModel.updateImage(
            it,
            ImageType.Avatar
        )
    }
}
