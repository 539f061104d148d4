/*
 * Applies a chosen query asynchronously in the given scope. After 250 ms it turns search mode on,
 * sets the text, runs the current search callback, records the text as a recent search in
 * selectedTeams and clears focus.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.rendaro.wingsforlifeworldrun.view.ui.common.addRecentSearch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Sets the search text after a short delay and enters search mode. */
internal class SearchQueryLaunchHandler(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val isSearchActive: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val onSearchState: State<() -> Unit>,
    private val selectedTeams: MutableState<List<String>>
) : (String) -> Unit {
    override fun invoke(it: String) {
        scope.launch {
            // Each call starts its own coroutine, so two calls made 100 ms apart both apply, in
            // that order.
            delay(250L)
            isSearchActive.value = true
            // The text is set before the recent-search update, so addRecentSearch records the new
            // query rather than the previous one.
            searchText.value = it
            // onSearchState is read after the delay, so the callback current at that moment runs,
            // not the one current at launch.
            onSearchState.value.invoke()
            selectedTeams.value = selectedTeams.value.addRecentSearch(searchText.value)
            focusManager.clearFocus(false)
        }
    }
}
