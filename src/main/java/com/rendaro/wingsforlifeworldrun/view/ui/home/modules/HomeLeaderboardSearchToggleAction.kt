package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

/**
 * Reports the current search mode to onSearchModeChanged without changing it.
 */
internal class HomeLeaderboardSearchToggleAction(
    private val onSearchModeChanged: (Boolean) -> Unit,
    private val searchMode: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        onSearchModeChanged(HomeLeaderboardScreenKt.isSearchModeOn(searchMode))
    }
}
