/*
 * Passes the image type and bitmap straight to the account repository's suspending image update.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.model.common.ImageType

internal suspend fun AccountViewModel.updateImage(imageType: ImageType, bitmap: Bitmap) {
    accountRepository.updateImage(imageType, bitmap)
}
