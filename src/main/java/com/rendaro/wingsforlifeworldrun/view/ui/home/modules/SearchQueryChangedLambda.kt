/*
 * Turns each text-field change into a coroutine on the given scope that runs
 * searchQueryDebounceAction with the captured callback, focus manager and states. Because the work
 * is launched, invoke returns at once and the delay inside never blocks the caller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchQueryChangedLambda(
    private val scope: CoroutineScope,
    private val onQueryChanged: (String, SearchType) -> Unit,
    private val focusManager: FocusManager,
    private val searchState: State<SearchType>,
    private val queryState: MutableState<String>,
    private val recentSearches: MutableState<List<String>>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        scope.launch {
            // The search type travels as a State, not its value, so it is read only when the
            // action runs.
            searchQueryDebounceAction(
                onQueryChanged,
                it,
                focusManager,
                searchState,
                queryState,
                recentSearches,
            )
        }
    }
}
