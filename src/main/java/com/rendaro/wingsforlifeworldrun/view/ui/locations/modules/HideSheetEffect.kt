/*
 * Suspends while the held sheet state's hide() runs, so call it only from a coroutine.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState

class HideSheetEffect(private val sheetState: ModalBottomSheetState) {

    suspend operator fun invoke() {
        sheetState.hide()
    }
}
