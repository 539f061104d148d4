package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2

internal class ClearTextAction(
    private val textState: f1_2<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Empty string, not null, since the state holds a non-null String.
        textState.value = ""
    }
}
