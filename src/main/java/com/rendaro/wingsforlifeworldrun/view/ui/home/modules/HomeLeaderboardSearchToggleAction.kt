package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

/**
 * Flips the search mode and reports the new mode to onSearchModeChanged.
 */
internal class HomeLeaderboardSearchToggleAction(
    private val onSearchModeChanged: (Boolean) -> Unit,
    private val searchMode: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        searchMode.value = !HomeLeaderboardScreenKt.isSearchModeOn(searchMode)
        onSearchModeChanged(HomeLeaderboardScreenKt.isSearchModeOn(searchMode))
    }
}
