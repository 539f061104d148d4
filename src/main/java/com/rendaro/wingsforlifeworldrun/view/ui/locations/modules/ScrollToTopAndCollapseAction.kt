package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopAndCollapseAction(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val sheetState: BottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Both calls share one coroutine, so collapse() starts only after scrollToItem(0) has
            // returned.
            listState.scrollToItem(0)
            sheetState.collapse()
        }
    }
}
