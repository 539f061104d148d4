/*
 * Suspends on listState.A(0), then runs onScrollTo; callers need a coroutine.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.lazy.LazyListState

private suspend fun RaceDayScrollToTop(listState: LazyListState, onScrollTo: () -> Unit) {
    listState.A(0)
    onScrollTo()
}
