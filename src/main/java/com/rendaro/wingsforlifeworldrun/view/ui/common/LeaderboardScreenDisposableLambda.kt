/*
 * Creates a new ListStateDisposable bound to onSubmit and the recent-search state on each call
 * with a DisposableEffectScope; the scope itself is not used.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenDisposableLambda(
    private val onSubmit: (List<String>) -> Unit,
    private val results: MutableState<List<String>>,
) : Lambda<ListStateDisposable>(1), Function1<DisposableEffectScope, ListStateDisposable> {
    override fun invoke(p1: DisposableEffectScope): ListStateDisposable {
        return ListStateDisposable(onSubmit = onSubmit, results = results)
    }
}
