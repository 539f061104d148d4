/*
 * Boolean callback that writes its argument into the shared bottom-bar visibility state, so
 * Compose code reading that state recomposes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class BottomBarVisibilityLambda(
    private val bottomBarVisibleState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        bottomBarVisibleState.value = boolean
    }
}
