/*
 * Callback that turns one of two Boolean states on, chosen by a third: with toggleState true it
 * sets only the first to true, otherwise only the second, and it never resets either to false.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class TogglePanelCallback(
    private val toggleState: State<Boolean>,
    private val firstPanelVisibleState: MutableState<Boolean>,
    private val secondPanelVisibleState: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        if (toggleState.value) firstPanelVisibleState.value = true else secondPanelVisibleState.value = true
    }
}
