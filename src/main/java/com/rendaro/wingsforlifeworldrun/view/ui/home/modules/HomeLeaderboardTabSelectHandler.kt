/*
 * Reports the chosen tab index to onTabSelected, then runs the callback held in onSearchAction,
 * but only while search mode is on; the tab is always reported first.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class HomeLeaderboardTabSelectHandler(
    private val onTabSelected: (Int) -> Unit,
    private val searchMode: MutableState<Boolean>,
    private val onSearchAction: State<() -> Unit>,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        onTabSelected(index)
        if (HomeLeaderboardScreenKt.isSearchModeOn(searchMode)) {
            onSearchAction.value.invoke()
        }
    }
}
