/*
 * Leaves search mode. It reports the selected teams, empties the text, runs the search callback,
 * switches search off and drops focus.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

internal class SearchCancelAction(
    private val onTeamsSelected: (List<String>) -> Unit,
    private val focusManager: FocusManager,
    private val selectedTeams: MutableState<List<String>>,
    private val searchText: MutableState<String>,
    private val isSearchActive: MutableState<Boolean>,
    private val onSearchState: State<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        onTeamsSelected(selectedTeams.value)
        searchText.value = ""
        // Checked before the flag is reset below, so the callback runs once for an active search
        // and not at all otherwise.
        if (isSearchActive.value) {
            onSearchState.value.invoke()
        }
        isSearchActive.value = false
        focusManager.clearFocus(false)
    }
}
