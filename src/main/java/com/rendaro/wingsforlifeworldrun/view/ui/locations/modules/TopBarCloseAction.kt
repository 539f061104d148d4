/*
 * Handles a tap on the back button of the top bar: after the keyboard step, it either hides the
 * sheet in a coroutine or calls onDismiss at once, depending on hasChanges.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * keyboardController may be null, and then that step is skipped; keyboardController.hide() runs
 * before either branch.
 */
class TopBarCloseAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val hasChanges: State<Boolean>,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // hasChanges is read at tap time. When it is true, onDismiss is not called here, and
        // hide() finishes after invoke returns.
        if (hasChanges.value) {
            val hide = HideSheetOnSaveEffect(modalBottomSheetState)
            scope.launch {
                hide()
            }
        } else {
            onDismiss()
        }
    }
}
