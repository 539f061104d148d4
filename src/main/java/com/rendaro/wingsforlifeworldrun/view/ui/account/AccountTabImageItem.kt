/*
 * Renders the account image section as a lazy-list item whose invoke forwards to renderContent. A
 * call that is not skipped hands the holder's current user data to renderImageSection. It also
 * passes a callback that sends each chosen bitmap and its image type to the view model's
 * saveImage.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

class AccountTabImageItem(
    private val uiState: UiStateHolder<AccountUiState>,
    private val viewModel: AccountViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {

    fun renderContent(scope: LazyItemScope, composer: Composer, i: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            renderImageSection(
                uiState.data().userData(),
                { bitmap: Bitmap, imageType: ImageType -> viewModel.saveImage(bitmap, imageType) },
                composer,
                0
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderContent(p1, p2, p3)
    }
}
