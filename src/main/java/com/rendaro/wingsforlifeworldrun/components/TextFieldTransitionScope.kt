/*
 * Animates a text field's decorations from one InputPhase. A single updateTransition drives three
 * values: label progress, indicator line thickness and placeholder opacity. Because all three
 * follow the same state change, they start together, and the content lambda receives their current
 * values on every recomposition. The caller supplies the phase and whether the field is empty.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp

object TextFieldTransitionScope {

    @Composable
    fun animateIndicator(
        inputState: InputPhase,
        isEmpty: Boolean,
        content: @Composable (Float, Dp, Float) -> Unit
    ) {
        // Sharing one transition keeps the three animations in step instead of letting each one
        // track the phase on its own.
        val transition = updateTransition(inputState, "")

        val labelProgress by transition.animateFloat(
            transitionSpec = { tween(durationMillis = 150) },
            label = "",
            targetValueByState = {
                when (it) {
                    // 0 is the resting label position, and both focus and entered text move it to
                    // 1 over the same 150 ms tween.
                    InputPhase.UnfocusedEmpty -> 0f
                    InputPhase.UnfocusedNotEmpty -> 1f
                    InputPhase.Focused -> 1f
                }
            }
        )

        val indicatorWidth by transition.animateDp(
            transitionSpec = { tween(durationMillis = 150) },
            label = "",
            targetValueByState = {
                when (it) {
                    InputPhase.UnfocusedEmpty -> UnfocusedIndicatorLineThickness
                    InputPhase.UnfocusedNotEmpty -> UnfocusedIndicatorLineThickness
                    InputPhase.Focused -> FocusedIndicatorLineThickness
                }
            }
        )

        val placeholderOpacity by transition.animateFloat(
            transitionSpec = {
                // Short fade when leaving focus while empty, delayed fade for the other placeholder changes
                if (InputPhase.Focused isTransitioningTo InputPhase.UnfocusedEmpty) {
                    tween(durationMillis = 67, easing = LinearEasing)
                } else if (InputPhase.UnfocusedEmpty isTransitioningTo InputPhase.Focused ||
                    InputPhase.UnfocusedNotEmpty isTransitioningTo InputPhase.UnfocusedEmpty
                ) {
                    // For UnfocusedEmpty to Focused, opacity holds for 67 ms and then rises from 0
                    // to 1 over 83 ms, so it finishes at 150 ms, the same time as the label tween.
                    tween(durationMillis = 83, delayMillis = 67, easing = LinearEasing)
                } else {
                    // Every other pair, such as UnfocusedNotEmpty to Focused, animates at once
                    // with a spring and no delay.
                    spring()
                }
            },
            label = "",
            targetValueByState = {
                when (it) {
                    // The target reads isEmpty from the current composition, so this state shows
                    // the placeholder fully whenever isEmpty is false.
                    InputPhase.UnfocusedEmpty -> if (isEmpty) 0f else 1f
                    InputPhase.UnfocusedNotEmpty -> 0f
                    InputPhase.Focused -> 1f
                }
            }
        )

        // The argument order must match the lambda's (Float, Dp, Float) parameters, because the
        // two Floats can be swapped without a type error.
        content(labelProgress, indicatorWidth, placeholderOpacity)
    }
}
