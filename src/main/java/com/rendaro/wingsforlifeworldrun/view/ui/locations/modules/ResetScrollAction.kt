package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.d1_2

internal class ResetScrollAction(
    private val scrollState: d1_2
) : () -> kotlin.Unit {
    public override fun invoke() {
        // 0 is always the argument, whatever the current value of scrollState.
        scrollState.i(0)
    }
}
