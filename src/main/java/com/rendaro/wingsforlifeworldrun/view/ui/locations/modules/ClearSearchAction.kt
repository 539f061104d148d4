package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2

internal class ClearSearchAction(
    private val textState: f1_2<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Same effect as ClearTextAction: the state becomes an empty string.
        textState.value = ""
    }
}
