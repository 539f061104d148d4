/*
 * Submits the typed query: turns search mode on, runs the latest search callback, clears focus and
 * adds the current text to selectedTeams through addRecentSearch.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.rendaro.wingsforlifeworldrun.view.ui.common.addRecentSearch

internal class SearchSubmitAction(
    private val focusManager: FocusManager,
    private val isSearchActive: MutableState<Boolean>,
    private val onSearchState: State<() -> Unit>,
    private val selectedTeams: MutableState<List<String>>,
    private val searchText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        isSearchActive.value = true
        onSearchState.value.invoke()
        focusManager.clearFocus(false)
        // Unlike SearchQueryLaunchHandler, this runs with no delay and leaves searchText
        // unchanged, recording whatever it already holds.
        selectedTeams.value = selectedTeams.value.addRecentSearch(searchText.value)
    }
}
