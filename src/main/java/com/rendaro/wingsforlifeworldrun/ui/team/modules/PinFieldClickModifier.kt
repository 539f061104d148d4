/*
 * Builds the tap behaviour for the PIN field. Invoking it wraps the given modifier in clickable
 * with a new PinFieldClickAction, so a tap requests focus and then shows the keyboard. The
 * interaction source is cached in the passed composer, so invoke has to run during composition.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PinFieldClickModifier(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : Function3<androidx.compose.ui.Modifier, androidx.compose.runtime.Composer, Int, androidx.compose.ui.Modifier> {
    /**
     * Passing indication = null means a tap draws no ripple or other visual feedback.
     */
    override fun invoke(
        modifier: androidx.compose.ui.Modifier,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ): androidx.compose.ui.Modifier =
        modifier.clickable(
            // Kept across recompositions, like remember { }
            interactionSource = composer.cache(false) { MutableInteractionSource() },
            indication = null,
            onClick = PinFieldClickAction(focusRequester, keyboardController),
        )
}
