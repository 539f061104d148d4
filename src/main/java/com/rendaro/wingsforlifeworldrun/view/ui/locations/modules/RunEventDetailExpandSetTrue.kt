/*
 * Click action that sets expandedState to true; repeated calls leave it true, unlike a toggle.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

private class RunEventDetailExpandSetTrue(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = true
    }
}
