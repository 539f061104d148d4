/*
 * Jumps the lazy list back to its first item when invoked while the bottom sheet is collapsed, and
 * does nothing otherwise.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
internal class ScrollToTopIfCollapsed(
    private val sheetState: BottomSheetState,
    private val listState: LazyListState
) {

    suspend operator fun invoke() {
        if (sheetState.currentValue == BottomSheetValue.Collapsed) {
            // scrollToItem jumps without animation and suspends, so invoke must run inside a
            // coroutine.
            listState.scrollToItem(0)
        }
    }
}
