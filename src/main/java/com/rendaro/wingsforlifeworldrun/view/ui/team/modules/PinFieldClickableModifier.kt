/*
 * Wraps a modifier with click handling that shows no press indication. When enabled, a click first
 * requests focus from the given requester, then asks the optional controller held in onClick to
 * show the keyboard.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Click handling without ripple that focuses the PIN field and shows the keyboard.
 */
internal class PinFieldClickableModifier(
    private val enabled: Boolean,
    private val focus: FocusRequester,
    private val onClick: SoftwareKeyboardController?
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recompositions of the calling
        // composable.
        val indicationSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = indicationSource,
            indication = null,
            enabled = enabled,
            onClick = { focus.requestFocus(); onClick?.show() }
        )
    }
}
