/*
 * Suspend block that asks the fragment to show the demo prompt only while shouldShow is true,
 * handing the prompt the isDemoMode state; otherwise it does nothing.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PreRaceScreenDemoCheck(
    private val fragment: PreRaceFragment,
    private val shouldShow: MutableState<Boolean>,
    private val isDemoMode: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldShow.value) {
            fragment.showPrompt(PreRaceScreenDemoPrompt(fragment, isDemoMode))
        }
    }
}
