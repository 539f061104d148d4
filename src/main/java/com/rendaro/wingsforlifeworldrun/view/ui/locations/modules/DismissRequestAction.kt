/*
 * Adapts the suspending sheet hide to a plain () -> Unit callback: each call launches
 * HideSheetOnDismissRequest on scope and returns before the sheet has finished hiding.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissRequestAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
            val action = HideSheetOnDismissRequest(modalBottomSheetState)
            scope.launch {
                action()
            }
    }
}
