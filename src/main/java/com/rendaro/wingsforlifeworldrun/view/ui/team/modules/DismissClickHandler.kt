/*
 * Decides what a dismiss click does. While showDialog holds true, it launches sheetState.e() in
 * scope; otherwise it calls onDismiss at once.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissClickHandler @OptIn(
    ExperimentalMaterialApi::class
) constructor(
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val showDialog: State<Boolean>,
    private val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // The value is read on each click, so the branch follows the state's current value rather
        // than the value at construction.
        if (showDialog.value) {
            scope.launch { sheetState.e() }
        } else {
            onDismiss()
        }
    }
}
