/*
 * Renders the show/hide button for a password field: an IconButton tagged for tests. The click
 * handler and the PasswordVisibilityIcon content share one passwordVisible MutableState. A click
 * flips that value, and the icon reads it, so the next recomposition shows the other drawable.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal class PasswordToggleButton(
    private val passwordVisible: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = PasswordTextFieldShowHideSemantics
            )
            // Keyed on passwordVisible, so the same toggle instance is reused across
            // recompositions until a different state object is passed in.
            val currentPasswordVisible = remember(passwordVisible) {
                PasswordVisibilityToggle(passwordVisible)
            }

            IconButton(
                onClick = currentPasswordVisible,
                modifier = modifier,
                content = composableLambda(
                    composer,
                    97600355,
                    true,
                    PasswordVisibilityIcon(passwordVisible)
                )
            )
        }
    }
}
