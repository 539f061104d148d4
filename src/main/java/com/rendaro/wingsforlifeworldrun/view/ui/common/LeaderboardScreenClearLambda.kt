/*
 * Submits the current recent-search list, then empties the query, reports lost focus and drops
 * focus, in that order, as one clear action.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenClearLambda(
    private val onSubmit: (List<String>) -> Unit,
    private val onQueryChange: (String) -> Unit,
    private val onFocusChange: (Boolean) -> Unit,
    private val focusState: FocusManager,
    private val results: MutableState<List<String>>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Submitting first hands over the list before the query and focus are reset.
        onSubmit(results.value)
        onQueryChange("")
        onFocusChange(false)
        focusState.clearFocus(false)
    }
}
