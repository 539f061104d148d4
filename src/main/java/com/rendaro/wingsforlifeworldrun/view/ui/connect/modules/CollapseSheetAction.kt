/*
 * Callback that launches sheetState.I() in a new coroutine on scope, so it returns at once to
 * non-suspending callers.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.material.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollapseSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.I() }
    }
}
