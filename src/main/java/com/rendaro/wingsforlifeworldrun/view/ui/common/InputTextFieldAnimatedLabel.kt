/*
 * Draws a small 12 sp label for an input field. It is an extension on AnimatedVisibilityScope, so
 * it can only be called from inside an animated-visibility content block.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun AnimatedVisibilityScope.InputTextFieldAnimatedLabel(text: String?) {
    // A null text renders as an empty string, so the label still keeps its 8 dp top padding.
    Text(
        text = text ?: "",
        modifier = Modifier.padding(top = 8.dp),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body1.copy(fontSize = 12.sp)
    )
}
