/*
 * Runs a search on the given scope: onSearch is called at once, then after 250 ms focus is cleared
 * and the captured query is added to the recent-search list.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenSearchLambda(
    private val scope: CoroutineScope,
    private val onSearch: () -> Unit,
    private val focusState: FocusManager,
    private val query: String,
    private val results: MutableState<List<String>>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        scope.launch {
            onSearch()
            delay(250)
            focusState.clearFocus(false)
            // query is fixed when this lambda is built, so a later edit is only seen through a
            // newly built lambda.
            results.value = addRecentSearch(query = query, results = results.value)
        }
    }
}
