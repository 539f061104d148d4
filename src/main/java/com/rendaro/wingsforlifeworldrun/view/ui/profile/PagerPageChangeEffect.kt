/*
 * Passes the Int returned by the pager state's k() to onPageChanged inside a suspend function.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.foundation.pager.PagerState

private suspend fun PagerPageChangeEffect(
    onPageChanged: (Int) -> Unit,
    pagerState: PagerState,
) {
    onPageChanged(pagerState.k())
}
