/*
 * Suspends while sheetState.hide() runs; DismissRequestAction launches it on its scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState

class HideSheetOnDismissRequest(private val sheetState: ModalBottomSheetState) {

    suspend operator fun invoke() {
        sheetState.hide()
    }
}
