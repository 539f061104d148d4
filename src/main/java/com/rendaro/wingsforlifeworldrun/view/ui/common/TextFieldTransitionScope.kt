/*
 * Animates a text field's decorations as its input phase changes. A single transition keyed on
 * InputPhase drives three values: label progress, indicator width and placeholder opacity. Their
 * current values go to the content lambda on every recomposition, so callers only change
 * inputState and draw with what they receive.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TextFieldTransitionScope {
    @Composable
    fun renderTransition(
        inputState: InputPhase,
        hidePlaceholder: Boolean,
        focusedIndicatorWidth: Float,
        content: @Composable ((labelProgress: Float, indicatorWidth: Dp, placeholderOpacity: Float) -> Unit)
    ) {
        val transition = updateTransition(inputState, label = "")
        val labelProgress = transition.animateFloat(
            transitionSpec = { tween(durationMillis = 150) },
            label = ""
        ) {
            // The label rests at 0 only when the field is unfocused and empty; the other two
            // phases both animate it to 1 over 150 ms.
            when (it) {
                InputPhase.UnfocusedEmpty -> 0f
                InputPhase.UnfocusedNotEmpty -> 1f
                InputPhase.Focused -> 1f
            }
        }
        val indicatorWidth = transition.animateDp(
            transitionSpec = { tween(durationMillis = 150) },
            label = ""
        ) {
            when (it) {
                InputPhase.UnfocusedEmpty -> defaultIndicatorWidth().dp
                InputPhase.UnfocusedNotEmpty -> defaultIndicatorWidth().dp
                // focusedIndicatorWidth arrives as a plain Float and is turned into dp here, while
                // both unfocused phases share defaultIndicatorWidth().
                InputPhase.Focused -> focusedIndicatorWidth.dp
            }
        }
        val placeholderOpacity = transition.animateFloat(
            transitionSpec = {
                when {
                    InputPhase.Focused isTransitioningTo InputPhase.UnfocusedEmpty -> {
                        // Leaving focus with no text fades the placeholder out quickly, in 67 ms.
                        tween(durationMillis = 67, easing = LinearEasing)
                    }
                    InputPhase.UnfocusedEmpty isTransitioningTo InputPhase.Focused ||
                            InputPhase.UnfocusedNotEmpty isTransitioningTo InputPhase.UnfocusedEmpty -> {
                        // A 67 ms delay plus 83 ms of fading ends at 150 ms, together with the
                        // label tween. For example, focusing an empty field with hidePlaceholder
                        // true keeps opacity at 0 until 67 ms, then raises it to 1 by 150 ms.
                        tween(durationMillis = 83, delayMillis = 67, easing = LinearEasing)
                    }
                    else -> spring()
                }
            },
            label = ""
        ) {
            when (it) {
                // hidePlaceholder only affects the empty unfocused phase; a focused field shows
                // the placeholder at full opacity.
                InputPhase.UnfocusedEmpty -> if (hidePlaceholder) 0f else 1f
                InputPhase.UnfocusedNotEmpty -> 0f
                InputPhase.Focused -> 1f
            }
        }
        content(labelProgress.value, indicatorWidth.value, placeholderOpacity.value)
    }
}
