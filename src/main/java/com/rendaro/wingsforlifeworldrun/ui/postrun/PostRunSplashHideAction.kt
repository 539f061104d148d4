/*
 * Hides the splash screen by setting its shared state to false; calling it again leaves the state
 * false.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PostRunSplashHideAction(
    val showSplashScreenState: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        showSplashScreenState.value = false
    }
}
