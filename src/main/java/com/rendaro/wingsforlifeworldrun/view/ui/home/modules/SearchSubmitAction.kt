/*
 * Submits a search by reading the current query and search type from their states and passing both
 * to the callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType

internal class SearchSubmitAction(
    private val onSearch: (String, SearchType) -> Unit,
    private val query: MutableState<String>,
    private val searchState: State<SearchType>,
) : () -> Unit {
    override fun invoke() {
        // Read at call time, not at construction, so the latest typed text is sent.
        val query = query.value
        val searchState = searchState.value
        onSearch(query, searchState)
    }
}
