/*
 * Builds a callback that runs onClear, then sets the search query to null and shows the
 * search-area button again.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState

internal fun ClearSearchAction(
    onClear: () -> Unit,
    searchQuery: MutableState<String?>,
    searchAreaButtonShown: MutableState<Boolean>,
): () -> Unit = {
    onClear()
    searchQuery.value = null
    searchAreaButtonShown.value = true
}
