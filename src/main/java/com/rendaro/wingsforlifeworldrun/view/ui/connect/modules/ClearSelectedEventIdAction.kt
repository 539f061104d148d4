/*
 * Builds a callback that clears the shared search query by setting it to null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.MutableState

internal fun ClearSelectedEventIdAction(
    searchQuery: MutableState<String?>,
): () -> Unit = {
    searchQuery.value = null
}
