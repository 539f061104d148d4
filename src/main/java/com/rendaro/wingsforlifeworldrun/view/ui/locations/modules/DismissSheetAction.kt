/*
 * Serves as a plain dismiss callback that checks hasChanges at call time. When it is true, the
 * callback launches HideSheetEffect on scope to hide the sheet and skips onDismiss. When it is
 * false, the callback calls onDismiss synchronously and leaves the sheet alone.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissSheetAction(
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val hasChanges: State<Boolean>,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        if (hasChanges.value) {
            val hide = HideSheetEffect(modalBottomSheetState)
            scope.launch {
                hide()
            }
        } else {
            onDismiss()
        }
    }
}
