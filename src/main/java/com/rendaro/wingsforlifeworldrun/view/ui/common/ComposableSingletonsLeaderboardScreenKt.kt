/*
 * Provides a shared composable, usable as AnimatedVisibility content, that draws a 48 dp circle
 * filled with whiteAlt and ringed by a 2 dp amber border.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

object ComposableSingletonsLeaderboardScreenKt {

    /**
     * The background is applied before the border, so the border paints over the outermost 2 dp of
     * the filled circle.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            Modifier
                .size(48.dp)
                .background(ThemeColors.whiteAlt, CircleShape)
                .border(2.dp, ThemeColors.amber, CircleShape)
        )
    }
}
