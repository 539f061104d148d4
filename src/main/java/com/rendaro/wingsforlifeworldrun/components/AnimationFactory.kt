/*
 * Compose helpers: one scales any content with an animated transition, and the other draws text
 * that defaults to the surrounding text style.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.TextStyle

object AnimationFactory {
    /** Draws [content] at [scale] times its size, animating each change of [scale]. */
    @Composable
    fun AnimatedScale(scale: Float, content: @Composable () -> Unit) {
        // This starts at the first scale and eases toward each new one, so a changed scale
        // animates instead of jumping.
        val animatedScale by animateFloatAsState(targetValue = scale, label = "scale")
        // Modifier.scale affects only drawing, not measured size, so neighbouring layout stays
        // put.
        Box(modifier = Modifier.scale(animatedScale)) { content() }
    }
}

/** A line of text in [style]. */
@Composable
fun TextFactory(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) =
    Text(text = text, modifier = modifier, style = style)
