/*
 * Empties the recent-search state, then passes the resulting cleared list to the callback, so both
 * hold the same value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

internal class ClearRecentSearchesAction(
    private val onRecentSearchesChanged: (List<String>) -> Unit,
    private val recentSearches: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        recentSearches.value = ArrayList()
        onRecentSearchesChanged(recentSearches.value)
    }
}
