/*
 * Action that expands the given bottom sheet.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpandSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // expand() suspends, so each call runs it in a new coroutine and returns at once.
        scope.launch { sheetState.expand() }
    }
}
