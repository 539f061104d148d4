/*
 * Holds two fixed composable lambdas that call EndButton's indicator-and-button and text
 * composables, with preset or passed-in arguments.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState

// End button over a single-page pager, with its animation already finished.
val endButtonLambda1: @Composable () -> Unit = {
    EndButton.PagerIndicatorAndEndButton(
        Modifier,
        PagerState(1, 0),
        true,
        { }
    )
}

/**
 * Forwards progress and color unchanged to EndButtonText, adding nothing of its own.
 */
val endButtonLambda2: @Composable (Float, Color) -> Unit = { animationProgress: Float, color: Color ->
    EndButton.EndButtonText(
        animationProgress,
        color
    )
}
