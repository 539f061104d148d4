package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

/** Clears [selectedTeams] and invokes [onTeamsSelected] with the empty list. */
internal class ClearSelectedTeamsAction(
    private val onTeamsSelected: (List<String>) -> Unit,
    private val selectedTeams: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        // The callback reads the state after this write, so it always receives the new empty list.
        selectedTeams.value = ArrayList()
        onTeamsSelected(selectedTeams.value)
    }
}
