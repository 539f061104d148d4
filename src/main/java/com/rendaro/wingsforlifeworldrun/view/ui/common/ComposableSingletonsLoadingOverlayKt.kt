/*
 * Provides a shared full-screen overlay for AnimatedVisibility content: a black scrim at 40
 * percent alpha that takes every tap, with a white 48 dp spinner centred on top.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsLoadingOverlayKt {

    /**
     * Modifier order matters here. fillMaxSize comes first, so both the scrim and the click
     * handler cover the whole screen and block touches to content underneath.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .composed {
                    // Consumes clicks without a ripple indication
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                        onClick = {}
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The spinner is centred by the Box's contentAlignment rather than by its own
            // modifier.
            CircularProgressIndicator(modifier = Modifier.size(48.dp), color = Color.White)
        }
    }
}
