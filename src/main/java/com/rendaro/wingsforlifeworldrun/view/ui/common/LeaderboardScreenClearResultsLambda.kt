/*
 * Empties the recent-search state and hands the new empty list to onSubmit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenClearResultsLambda(
    private val onSubmit: (List<String>) -> Unit,
    private val results: MutableState<List<String>>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Assigning first means onSubmit receives the same empty ArrayList that results now holds.
        results.value = ArrayList()
        onSubmit(results.value)
    }
}
