/*
 * Extends a modifier with a click handler that shows no indication and, while enabled, requests
 * focus from the FocusRequester.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Clickable without indication; the interaction source is remembered.
 */
internal class NoRippleClickableModifier(
    private val isEnabled: Boolean,
    private val focusRequester: FocusRequester,
) {
    @Composable
    operator fun invoke(composedModifier: Modifier): Modifier {
        // Remembering keeps one source per call site across recompositions; a fresh source on
        // every pass would drop its interaction state.
        val interactionSource = remember { MutableInteractionSource() }
        return composedModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = isEnabled,
            onClick = NoRippleClickAction(focusRequester),
        )
    }
}
