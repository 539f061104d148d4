/*
 * Wraps a given Modifier in a click handler that, when tapped, passes the config's partner primary
 * and secondary links to the two callbacks, with no visual press feedback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

class ComposedClickableModifier(
    private val config: GlobalConfig?,
    private val onFirstLink: (String) -> Unit,
    private val onSecondLink: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        composed: Modifier
    ): Modifier {
        // Remembered so the same interaction source is reused across recompositions instead of
        // being recreated each time.
        val interactionSource = remember { MutableInteractionSource() }

        // Clickable without a ripple indication
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = NotifyPartnerLinks(config, onFirstLink, onSecondLink)
        )
    }

}
