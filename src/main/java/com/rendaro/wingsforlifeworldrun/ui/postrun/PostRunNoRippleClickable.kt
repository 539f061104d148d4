/*
 * Builds a clickable modifier with no visual indication; each click passes through
 * PostRunSplashClickAction to the given callback.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class PostRunNoRippleClickable(
    private val onClick: () -> Unit,
) {
    @Composable
    fun apply(modifier: Modifier): Modifier {
        // remember keeps one interaction source across recompositions, so press state is not reset
        // each time.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = PostRunSplashClickAction(onClick),
        )
    }
}
