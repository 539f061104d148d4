/*
 * Captures the enabled flag, colors, value-change callback and content lambda at construction.
 * Each invocation forwards them unchanged to EnterTeamPinScreen.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.material.q2
import androidx.compose.runtime.Composable

/**
 * Composes [EnterTeamPinScreen] again with the captured arguments.
 */
internal class EnterTeamPinScreenUpdate(
    private val enabled: Boolean,
    private val colors: q2,
    private val onValueChange: (String) -> Unit,
    private val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke() {
        EnterTeamPinScreen(
            enabled = enabled,
            colors = colors,
            onValueChange = onValueChange,
            content = content
        )
    }
}
