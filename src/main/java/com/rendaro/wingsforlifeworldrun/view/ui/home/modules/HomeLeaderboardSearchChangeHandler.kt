/*
 * Writes the requested search mode and calls onSearchClosed only when isSearchModeOn reports the
 * flag as off after that write.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

internal class HomeLeaderboardSearchChangeHandler(
    private val onSearchClosed: () -> Unit,
    private val searchMode: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        searchMode.value = enabled
        if (!HomeLeaderboardScreenKt.isSearchModeOn(searchMode)) {
            onSearchClosed()
        }
    }
}
