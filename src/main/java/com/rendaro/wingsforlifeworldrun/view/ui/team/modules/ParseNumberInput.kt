package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.f1_2

internal class ParseNumberInput(
    private val numberState: f1_2<Int?>,
) : (String) -> Unit {
    /**
     * Values outside Int range, like 3000000000, also become null; " 5" does too, since
     * toIntOrNull does not trim.
     */
    override fun invoke(value: String) {
        // Blank input counts as zero; input that is not a number becomes null
        numberState.value = if (value.isBlank()) 0 else value.toIntOrNull()
    }
}
