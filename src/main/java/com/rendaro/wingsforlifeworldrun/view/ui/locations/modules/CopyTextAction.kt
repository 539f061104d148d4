package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2

internal class CopyTextAction(
    private val sourceState: f1_2<String>,
    private val targetState: f1_2<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Copies the value at call time; later source edits are not mirrored.
        targetState.value = sourceState.value
    }
}
