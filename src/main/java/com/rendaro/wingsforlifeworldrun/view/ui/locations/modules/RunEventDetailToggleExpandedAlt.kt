/*
 * Inverts expandedState each time it runs; an even number of calls leaves the value where it
 * started.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

private class RunEventDetailToggleExpandedAlt(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
