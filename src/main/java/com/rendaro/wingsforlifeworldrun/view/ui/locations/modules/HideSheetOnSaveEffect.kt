/*
 * Suspends while sheetState.hide() runs; TopBarCloseAction launches it when hasChanges is true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState

class HideSheetOnSaveEffect(private val sheetState: ModalBottomSheetState) {

    suspend operator fun invoke() {
        sheetState.hide()
    }
}
