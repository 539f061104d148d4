/*
 * Boolean callback that copies each argument straight into the bottom-bar visibility state it was
 * built with, with no other effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class BottomBarVisibilityRef(
    private val bottomBarVisibleState: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        bottomBarVisibleState.value = boolean
    }
}
