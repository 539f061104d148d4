/*
 * Stores each received string as the new search text, with no trimming or filtering.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

internal class SearchQueryUpdater(private val searchText: MutableState<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        searchText.value = p1
    }
}
