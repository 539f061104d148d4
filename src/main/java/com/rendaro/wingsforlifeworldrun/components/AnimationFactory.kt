package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

class AnimationFactory {
    companion object {
        @Composable
        fun Pulsating(
            scale: Float = 1.2f,
            content: @Composable () -> Unit,
        ) {
            // The transition runs for as long as this stays in composition.
            val transition = rememberInfiniteTransition()

            // Grows from 1 to scale in 300 ms and shrinks back, so one pulse lasts 600 ms.
            val animatedScale = transition.animateFloat(
                initialValue = 1f,
                targetValue = scale,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 300,
                    ),
                    repeatMode = RepeatMode.Reverse,
                ),
            )

            // Scaling does not change the measured size, so enlarged content can overlap its
            // neighbours.
            Box(
                modifier = Modifier
                    .scale(animatedScale.value),
                content = { content() },
            )
        }
    }
}
