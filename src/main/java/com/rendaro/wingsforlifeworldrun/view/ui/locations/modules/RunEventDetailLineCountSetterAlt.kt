package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.d1_2

private class RunEventDetailLineCountSetterAlt(private val lineCountState: d1_2) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Each reported line count goes to lineCountState unchanged.
        lineCountState.i(value)
    }
}
