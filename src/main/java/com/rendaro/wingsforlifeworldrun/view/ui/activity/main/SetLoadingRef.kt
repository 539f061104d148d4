/*
 * Boolean callback that routes each value through the main activity's setVisibleState helper onto
 * the loading state, rather than assigning the value directly.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class SetLoadingRef(
    private val loadingState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        MainActivity.setVisibleState(loadingState, boolean)
    }
}
