/*
 * Turns a Modifier into a clickable one that dispatches the presenting partner's links through
 * DispatchPresentingPartnerLinks without a ripple. HeaderLogo applies it inside Modifier.composed
 * so that remember can run.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

class PresentingPartnerClickable(
    private val config: GlobalConfig?,
    private val onFirstLink: (String) -> Unit,
    private val onSecondLink: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        composed: Modifier
    ): Modifier {
        // Remembered for each composed element so the interaction source keeps its identity across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // Clickable without a ripple indication
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = DispatchPresentingPartnerLinks(config, onFirstLink, onSecondLink)
        )
    }

}
