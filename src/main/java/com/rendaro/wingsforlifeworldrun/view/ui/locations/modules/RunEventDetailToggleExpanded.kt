package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2

private class RunEventDetailToggleExpanded(
    private val expandedState: f1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Reads and then flips the flag, so two calls bring back the previous state.
        expandedState.setValue(!expandedState.getValue())
    }
}
