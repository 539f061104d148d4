/*
 * Handles a click on the sheet by launching a coroutine in scope, so the click itself returns at
 * once. An Expanded sheet gets sheetState.e() and a content scroll, and any other sheet value
 * calls onDismiss.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExpandSheetOnClick(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val scrollState: ScrollState,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The sheet value is read when the coroutine runs, not at click time.
            if (sheetState.b() == SheetValue.Expanded) {
                sheetState.e()
                // Scrolls the sheet content back to the top.
                scrollState.scrollBy(-scrollState.g().toFloat())
            } else {
                onDismiss()
            }
        }
    }
}
