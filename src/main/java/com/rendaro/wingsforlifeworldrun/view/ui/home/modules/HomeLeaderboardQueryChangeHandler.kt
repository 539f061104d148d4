/*
 * Stores each new query text and calls onQueryEmptied when the stored text has length 0; query is
 * written before the check, so an empty string is already in query when the callback runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

internal class HomeLeaderboardQueryChangeHandler(
    private val onQueryEmptied: () -> Unit,
    private val query: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        query.value = value
        if (query.value.length == 0) {
            onQueryEmptied()
        }
    }
}
