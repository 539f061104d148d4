/*
 * Click handler that launches a coroutine in the given scope to hide the bottom sheet after a 150
 * ms delay; each call starts a separate coroutine.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        scope.launch { ShowSheetAfterDelay.showSheetAfterDelay(sheetState) }
    }
}
