/*
 * Dp callback that stores each value it receives in the given mutable Dp state, replacing the
 * previous value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function1

internal class DpStateRef(
    private val dpState: MutableState<Dp>
) : Function1<Dp, Unit> {
    override fun invoke(dp: Dp) {
        dpState.value = dp
    }
}
