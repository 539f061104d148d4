/*
 * Keeps one reusable composable lambda that renders EndButtonText from a Float value and a Color,
 * built once with a fixed key.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$RunningScreenKt` {
    val `lambda-1`: ComposableLambda = composableLambdaInstance(
        1864457072,
        false,
        @Composable { value: Float, color: Color ->
            EndButtonText(value, color)
        },
    )
}
