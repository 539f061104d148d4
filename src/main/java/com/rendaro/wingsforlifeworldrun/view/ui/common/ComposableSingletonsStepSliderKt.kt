/*
 * Holds one shared composable that takes a Color and draws StepSliderThumb without arguments.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsStepSliderKt {

    val lambda1: @Composable (Color) -> Unit = {
        StepSliderThumb()
    }
}
