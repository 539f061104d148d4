package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenQueryChangeLambda(
    private val scope: CoroutineScope,
    private val onQueryChange: (String) -> Unit,
    private val onSearch: () -> Unit,
    private val query: String,
    private val focusState: FocusManager,
    private val results: MutableState<List<String>>,
) : Lambda<Unit>(1), Function1<String, Unit> {
    private var job: Job? = null

    override fun invoke(p1: String) {
        val it = p1
        // Each edit cancels the previous job, so only the last edit in a burst reaches onQueryChange
        // 250 ms later.
        job?.cancel()
        job = scope.launch {
            delay(250)
            onQueryChange(it)
            onSearch()
            // Adds the new text it.
            results.value = addRecentSearch(query = it, results = results.value)
            focusState.clearFocus(false)
        }
    }
}
