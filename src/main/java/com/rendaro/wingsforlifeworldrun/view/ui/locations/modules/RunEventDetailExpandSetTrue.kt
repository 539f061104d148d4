package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2

private class RunEventDetailExpandSetTrue(
    private val expandedState: f1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        // This only ever expands; calling it while already expanded leaves the flag true.
        expandedState.setValue(true)
    }
}
