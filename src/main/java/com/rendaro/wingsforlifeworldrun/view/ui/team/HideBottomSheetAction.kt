/*
 * Turns a coroutine scope and bottom sheet state into a plain callback. Each call launches a new
 * coroutine in that scope that runs P on the state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideBottomSheetAction(private val scope: CoroutineScope, private val state: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        scope.launch { state.P() }
    }
}
