/*
 * Runs as a suspending step launched by SearchQueryChangedLambda, so its pause holds up only that
 * coroutine. Order matters here: the callback gets the raw text at once, while the stored query
 * and the history change only after the pause.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.rendaro.wingsforlifeworldrun.view.ui.common.addRecentSearch
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType
import kotlinx.coroutines.delay

// Reports the query, waits briefly, then stores it, records it as a recent search and clears focus.
internal suspend fun searchQueryDebounceAction(
    onQueryChanged: (String, SearchType) -> Unit,
    it: String,
    focusManager: FocusManager,
    searchState: State<SearchType>,
    queryState: MutableState<String>,
    recentSearches: MutableState<List<String>>,
) {
    onQueryChanged(it, searchState.value)
    // delay is cancellable, so if the coroutine is cancelled here the later updates are skipped.
    delay(250L)
    queryState.value = it
    recentSearches.value = addRecentSearch(
        query = queryState.value,
        current = recentSearches.value,
    )
    focusManager.clearFocus(false)
}
